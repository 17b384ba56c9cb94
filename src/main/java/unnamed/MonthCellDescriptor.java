/*
 * Holds the state of one calendar grid cell: its date, an int value, fixed current-month,
 * selectable and today flags, a highlight flag set only by the constructor, and a selected flag
 * and range state that can change through setters.
 */
package unnamed;

import java.util.Date;

/** Descriptor for a single cell in the calendar grid. */
public class MonthCellDescriptor {
    private final Date date;
    private final int value;
    private final boolean isCurrentMonth;
    private final boolean isSelectable;
    private boolean isSelected;
    private final boolean isToday;
    private boolean isHighlighted;
    private RangeState rangeState;

    /**
     * The parameter order differs from the field order, with value after isHighlighted, so callers
     * must pass arguments in this order.
     */
    public MonthCellDescriptor(Date date, boolean isCurrentMonth, boolean isSelectable,
                               boolean isSelected, boolean isToday, boolean isHighlighted, int value,
                               RangeState rangeState) {
        this.date = date;
        this.isCurrentMonth = isCurrentMonth;
        this.isSelectable = isSelectable;
        this.isHighlighted = isHighlighted;
        this.isSelected = isSelected;
        this.isToday = isToday;
        this.value = value;
        // Stored as given, null included, because nothing here checks it.
        this.rangeState = rangeState;
    }

    public Date getDate() {
        // Returns the stored Date object itself, so a caller that changes it changes this cell's
        // date too.
        return date;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public boolean isToday() {
        return isToday;
    }

    public RangeState getRangeState() {
        return rangeState;
    }

    public void setRangeState(RangeState rangeState) {
        this.rangeState = rangeState;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "MonthCellDescriptor{" +
                "date=" + date +
                ", value=" + value +
                ", isCurrentMonth=" + isCurrentMonth +
                ", isSelected=" + isSelected +
                ", isToday=" + isToday +
                ", isSelectable=" + isSelectable +
                ", isHighlighted=" + isHighlighted +
                ", rangeState=" + rangeState +
                '}';
    }
}
