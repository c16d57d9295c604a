package app.network

/** The digits of lower-case hexadecimal, by value. */
object HexDigits {
    @JvmField
    val DIGITS: CharArray = "0123456789abcdef".toCharArray()
}
