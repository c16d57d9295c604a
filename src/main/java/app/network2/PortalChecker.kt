package app.network2

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

object PortalChecker {

    // 返回portal地址的HTTP响应码, 失败时返回-1
    fun fetchResponseCode(portal: String): Int {
        // Stays -1 on any exception, including a malformed URL or a connect or read timeout. The 3 s limit
        // covers the connect phase and each read.
        var code = -1
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(portal)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connectTimeout = 3_000
            urlConnection.readTimeout = urlConnection.connectTimeout
            urlConnection.connect()
            code = urlConnection.responseCode
            Log.d("tools", "partal check $portal code $code")
        } catch (e: Exception) {
            Log.d("tools", "portal check", e)
        } finally {
            urlConnection?.disconnect()
        }
        return code
    }
}
