/*
 * Formats a numeric item as its low byte in two lowercase hex digits.
 */
package app.fetch

internal object HexByteFormatter : (Any?) -> String {
    override fun invoke(item: Any?): String {
        return "%02x".format((item as Number).toByte())
    }
}
