package unnamed

// AddressKt.addressText for Kotlin callers, in each of the forms they use.

val BookingLocation.addressText: String?
    get() = AddressKt.addressText(this)

fun BookingLocation.addressText(): String? = AddressKt.addressText(this)

@JvmName("addressTextOf")
fun addressText(location: BookingLocation): String? = AddressKt.addressText(location)
