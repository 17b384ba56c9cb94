package unnamed

/** A badge's count and colour: the short text caps the count at "9+", the full text shows it whole. */
class BadgeItem(val count: Int, val badgeColor: Int) {
    val badgeText: String get() = if (count > 9) "9+" else count.toString()
    val fullBadgeText: String get() = count.toString()
}
