/*
 * Builds the one Retrofit service for the VelmeviaApi2 interface when the companion object is
 * first used. The companion init creates a throwaway ApiServiceHolder only to take its dispatcher
 * interceptor. It then builds an OkHttpClient with timeouts, a disk cache and three interceptors,
 * and picks the base URL.
 */
package app.velmevia.api

import app.account.RetryInterceptor
import purchase.ActivityPurchaser
import app.dispatch2.ActionDispatcher
import app.network.NetworkInterceptor
import app.support.ServerConfig
import app.util3.PointExchangeScreens
import app.util3.ShopHeaderHelper
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class ApiServiceHolder {
    val dispatcher = RetryInterceptor(1)
    companion object{
        val service: VelmeviaApi2

        init {
            val self = ApiServiceHolder()
            // Logs full request and response bodies; it is added last, so it sees each request
            // after the earlier interceptors have changed it.
            val connectionPool = HttpLoggingInterceptor(ActionDispatcher(20))
            connectionPool.level = HttpLoggingInterceptor.Level.BODY
            // Response cache of at most 50 MiB (50 * 1024 * 1024 = 52428800 bytes) in an http
            // folder under the app's cache directory.
            val cache = Cache(File(ShopHeaderHelper.getInstance().cacheDir, "http"), 50 * 1024 * 1024L)

            val client = (
                OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .followRedirects(true)
                    .addInterceptor(self.dispatcher)
                    .addInterceptor(NetworkInterceptor(ShopHeaderHelper.getInstance()))
                    .cache(cache)
                    .addInterceptor(connectionPool)
            ).build()

            val jsonConverter = GsonBuilder()
                .create()
            // Base URL choice: ServerConfig.local plus a trailing slash, which Retrofit requires,
            // when it is non-null. Otherwise test builds use the dev or test host and all other
            // builds the production host.
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(jsonConverter))
                .baseUrl(
                    // Test builds can switch to the dev host through a system property.
                    ServerConfig.local?.let { "$it/" } ?: if (ActivityPurchaser.isTest) {
                        if (PointExchangeScreens.getSystemProperty("debug.velmevia.net") == "debug") {
                            "http://api-dev.service.example/"
                        } else "https://api-test.service.example/"
                    } else "https://api.service.example/"
                )
                .client(client)
                .build()
            service = retrofit.create(VelmeviaApi2::class.java)
        }
    }
}
