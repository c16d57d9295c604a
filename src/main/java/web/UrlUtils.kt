package web

import android.net.Uri

object UrlUtils {
    /** Appends each pair as a query parameter (encoded), after any query the url already has. */
    @JvmStatic
    fun appendParams(url: String, params: Map<String, String?>): String {
        val builder = Uri.parse(url).buildUpon()
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value ?: "")
        }
        return builder.build().toString()
    }
}
