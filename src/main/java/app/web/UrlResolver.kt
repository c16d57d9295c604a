package app.web

/** Makes a landing-page address from the server openable: an address without a scheme is taken as https. */
object UrlResolver {
    @JvmStatic
    fun resolve(url: String): String {
        val trimmed = url.trim()
        if (trimmed.isEmpty() || trimmed.contains("://")) return trimmed
        return "https://$trimmed"
    }
}
