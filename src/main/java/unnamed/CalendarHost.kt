package unnamed

/** What a month grid asks of the calendar that holds it: the marked days. */
interface CalendarHost {
    val events: List<CalendarEvent>
}
