package app.network2

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

object PortalChecker {

    // 返回portal地址的HTTP响应码, 失败时返回-1
    fun fetchResponseCode(portal: String): Int {
        // Stays -1 on any exception, including a malformed URL or a connect timeout. The 3 s limit
        // covers only the connect phase.
        var code = -1
        try {
            val url = URL(portal)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connectTimeout = 3_000
            urlConnection.connect()
            code = urlConnection.responseCode
            Log.d("tools", "partal check $portal code $code")
        } catch (e: Exception) {
            Log.d("tools", "portal check", e)
        }
        return code
    }
}
