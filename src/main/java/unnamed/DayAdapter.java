/*
 * ArrayAdapter that renders one month's grid of dates as day cells, each with a day number and an
 * optional icon. getView turns each Date into a GregorianCalendar, then bindIcon and bindDay style
 * the cell from CalendarSettings and from the events the CalendarHost supplies. Each day is
 * checked against the month, the minimum and maximum dates, the disabled days, the event list and
 * the selected range, and stored dates are matched by Calendar equality.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class DayAdapter extends ArrayAdapter<Date> {

    private CalendarHost listener;
    private CalendarSettings settings;
    private LayoutInflater inflater;
    private int month;

    private Calendar today = CalendarDayUtils.today();

    DayAdapter(@NonNull CalendarHost listener, @NonNull Context context, @NonNull CalendarSettings settings, @NonNull ArrayList<Date> datesMonth, int month) {
        super(context, settings.getItemLayoutResource(), datesMonth);

        this.listener = listener;
        this.settings = settings;
        // A negative month is taken as 11, so -1 becomes December in Calendar's numbering.
        this.month = month < 0 ? 11 : month;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses a recycled cell view when the list supplies one; otherwise inflates the
        // configured layout.
        if (convertView == null) {
            convertView = inflater.inflate(settings.getItemLayoutResource(), parent, false);
        }

        final TextView dayLabel = convertView.findViewById(R.id.dayLabel);
        final ImageView dayIcon = convertView.findViewById(R.id.dayIcon);
        Calendar date = new GregorianCalendar();
        date.setTime(getItem(position));

        // The icon view may be absent from the item layout, in which case only the label is bound.
        if (dayIcon != null) bindIcon(dayIcon, date);
        bindDay(dayLabel, date);
        dayLabel.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));

        return convertView;
    }

    private void bindDay(@NonNull TextView dayLabel, @NonNull Calendar date) {
        // Branches are tried in order, so an out-of-month or out-of-range day never shows as an
        // event, and an event day gets the selected colors before the disabled and range checks
        // run.
        if (!isInMonth(date)) {
            DayColors.setDayColors(dayLabel, settings.getOutOfRangeLabelsColor(), 0, R.drawable.background_transparent);
        } else if (isEventDay(date)) {
            // Only the first event with an equal Calendar gets this label attached as its view.
            listener.getEvents().stream().filter(event -> matchesDate(date, event)).findFirst().ifPresent(event -> applyEvent(dayLabel, event));
            DayColors.setSelectedDayColors(dayLabel, settings);
        } else if (!isEnabledDay(date)) {
            DayColors.setDayColors(dayLabel, settings.getDisabledLabelsColor(), 0, R.drawable.background_transparent);
        } else {
            if (isSelectedDay(date)) DayColors.setSelectedDayColors(dayLabel, settings);
            else DayColors.setCurrentMonthDayColors(date, today, dayLabel, settings);
        }
    }

    private static boolean matchesDate(@NonNull Calendar date, CalendarEvent event) {
        return event.getCalendar().equals(date);
    }

    private static void applyEvent(@NonNull TextView dayLabel, CalendarEvent event) {
        event.setView(dayLabel);
    }

    private boolean isEventDay(@NonNull Calendar date) {
        // A calendarType of 0 turns off event marking for every day.
        if (settings.getCalendarType() == 0) return false;
        // Membership relies on CalendarEvent's equals for an event that wraps this date.
        return date.get(Calendar.MONTH) == month && listener.getEvents().contains(new CalendarEvent(date));
    }

    private boolean isSelectedDay(@NonNull Calendar date) {
        return RangeUtils.isInRange(date, settings);
    }

    private boolean isInMonth(@NonNull Calendar date) {
        // A null minimum or maximum leaves that side open; both bounds are inclusive, since only
        // strictly earlier or later days fail.
        return date.get(Calendar.MONTH) == month
                && (settings.getMinimumDate() == null || !date.before(settings.getMinimumDate()))
                && (settings.getMaximumDate() == null || !date.after(settings.getMaximumDate()));
    }

    private boolean isEnabledDay(@NonNull Calendar date) {
        return !settings.getDisabledDays().contains(date);
    }

    private void bindIcon(@NonNull ImageView dayIcon, @NonNull Calendar date) {
        // Visibility, alpha and drawable are reset first because a recycled view still carries the
        // previous day's state.
        dayIcon.setVisibility(View.VISIBLE);
        dayIcon.setAlpha(1f);
        dayIcon.setImageDrawable(null);
        if (settings.getCalendarDays() == null || !settings.isIconsEnabled()) dayIcon.setVisibility(View.GONE);
        else {
            // If no CalendarDay matches, the icon stays visible but empty.
            settings.getCalendarDays().stream().filter(calendarDay ->
                    matchesIcon(date, calendarDay)
            ).findFirst().ifPresent(calendarDay -> applyIcon(dayIcon, date, calendarDay));
        }
    }

    private static boolean matchesIcon(@NonNull Calendar date, CalendarDay calendarDay) {
        return calendarDay.getDate().equals(date);
    }

    private void applyIcon(@NonNull ImageView dayIcon, @NonNull Calendar date, @NonNull CalendarDay calendarDay) {
        IconHelper.loadIcon(dayIcon, calendarDay.getTag());
        // Icons of days that cannot be picked are dimmed.
        if (!isInMonth(date) || !isEnabledDay(date)) {
            dayIcon.setAlpha(0.12f);
        }
    }
}
