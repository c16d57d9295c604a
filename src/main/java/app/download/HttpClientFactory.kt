/*
 * Builds OkHttp clients limited to HTTP/1.1, with 15-second connect, read and write timeouts. The
 * three shared instances hold no state, so they yield identical clients, and every buildClient
 * call creates a new one.
 */
package app.download

import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.util.concurrent.TimeUnit

class HttpClientFactory {
    companion object {
        @JvmField
        val CLIENT_PLAIN = HttpClientFactory()

        @JvmField
        val CLIENT_TLS = HttpClientFactory()

        @JvmField
        val CLIENT_PROXY = HttpClientFactory()
    }

    fun buildClient(noRetry: Boolean): OkHttpClient {
        val builder = OkHttpClient().newBuilder()
        builder.protocols(listOf(Protocol.HTTP_1_1))
        if (noRetry) {
            builder.retryOnConnectionFailure(false)
        }
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(15L, TimeUnit.SECONDS)
        builder.writeTimeout(15L, TimeUnit.SECONDS)
        return builder.build()
    }
}
