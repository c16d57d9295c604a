package app.web

import android.net.Uri

object UrlBuilder {
    /** The url with each parameter added to its query, encoded; parameters it already has are kept. */
    @JvmStatic
    fun appendQuery(url: String, params: Map<String, String?>): String {
        val builder = Uri.parse(url).buildUpon()
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }
}
