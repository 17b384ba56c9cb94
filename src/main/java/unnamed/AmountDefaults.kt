package unnamed

/** Starting values of money fields before the wallet balance is known. */
object AmountDefaults {
    fun defaultBalance(): Double = 0.0
}
