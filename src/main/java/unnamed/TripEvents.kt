package unnamed

/** Bus event: the list of confirmed trips changed (a trip was cancelled from the list). */
class BooksChangedEvent

/** Bus event: a booking was finished; the trips list reloads and the hub returns home. */
class NavigateHomeEvent

/** Bus event: the confirmed trips list should reload. */
class ReloadEvent

/** Bus event: a booking changed; the hub refreshes its badge and trip lists. */
class RefreshEvent
