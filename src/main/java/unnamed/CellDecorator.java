package unnamed;

import com.squareup.timessquare.CalendarCellView;

/**
 * Applied to each calendar cell view to add or change its children.
 */
public interface CellDecorator {
    void decorate(CalendarCellView cellView);
}
