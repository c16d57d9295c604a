/*
 * Supplies the shared download cache and registry, fixed limits and two prebuilt HTTP clients.
 * newRequest runs blocking GET requests that carry the default headers followed by any caller
 * headers.
 */
package app.download

import okhttp3.Request
import okhttp3.OkHttpClient
import okhttp3.Response

class UpdateConfig {
    val cacheRef: DownloadCache = run {
        // Double-checked creation under LOCK, so concurrent constructions share a single
        // DownloadCache.
        if (DownloadCache.instance == null) {
            synchronized(DownloadCache.LOCK) {
                if (DownloadCache.instance == null) {
                    DownloadCache.instance = DownloadCache()
                }
            }
        }
        DownloadCache.instance!!
    }
    /** The shared cache under the name the download job and cleanup use. */
    val cache: DownloadCache get() = cacheRef

    /** The registry of the download requests, keyed by their info key. */
    val registry: DownloadRegistry get() = DownloadRegistry.INSTANCE
    val headers: Map<String, String> = emptyMap()
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    val cacheSize: Long = 5 * 1024 * 1024L
    val maxRetries: Int = 3
    /**
     * 1024 * 8 = 8192.
     */
    val timeoutMs: Long = 1024 * 8L
    val plainClient: HttpClientFactory = HttpClientFactory.CLIENT_PLAIN
    val tlsClient: HttpClientFactory = HttpClientFactory.CLIENT_TLS
    val clientFollowRedirects: OkHttpClient = HttpClientFactory.CLIENT_PROXY.buildClient(true)
    val clientNoRedirects: OkHttpClient = HttpClientFactory.CLIENT_PROXY.buildClient(false)

    fun newRequest(
            url: String,
            map: Map<String, String>?,
            noRetry: Boolean
    ): Response {
        val builder = Request.Builder()
        builder.url(url)
        for ((key, value) in headers) {
            builder.addHeader(key, value)
        }
        // addHeader keeps earlier values, so a name given in both maps is sent twice.
        if (map != null) {
            for ((key, value) in map) {
                builder.addHeader(key, value)
            }
        }
        // noRetry true selects the client built with retryOnConnectionFailure disabled.
        val client = if (noRetry) clientFollowRedirects else clientNoRedirects
        val request = builder.build()
        // execute blocks the calling thread until the response arrives, and the caller must close
        // the Response.
        return client.newCall(request).execute()
    }
}
