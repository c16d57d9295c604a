package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reads the per-call "remote" and "cache" headers and keeps them from the server: without a
 * network, or when a call asks for no remote fetch, the response comes from the HTTP cache; calls
 * that allow caching get a response the cache may keep.
 */
class NetworkInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val remote = original.header("remote")
        val cache = original.header("cache")
        val request = original.newBuilder().removeHeader("remote").removeHeader("cache").build()
        if (!isConnected() || remote == "false") {
            val cached = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
            // 504 means the cache holds nothing for this call.
            if (cached.code != 504 || !isConnected()) return cached
            cached.close()
        }
        val response = chain.proceed(request)
        return if (cache == "true") {
            response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=0").build()
        } else response
    }

    private fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
