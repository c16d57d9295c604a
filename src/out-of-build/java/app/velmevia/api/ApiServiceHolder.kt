package app.velmevia.api

import app.account.RetryInterceptor
import app.config.ActivityPurchaser
import app.converter.JsonConverterFactory
import app.dispatch2.ActionDispatcher
import app.http.ClientBuilder
import app.http.HttpClient
import app.interceptor.ConnectionPool
import app.network.NetworkInterceptor
import app.network.ResponseCache
import app.rest.FreeVoucherFragmentBinding
import app.util3.PointExchangeScreens
import app.util3.ShopHeaderHelper
import json.JsonBuilder
import java.io.File
import java.util.concurrent.TimeUnit

class ApiServiceHolder {
    /**
     * The companion builds one holder only to read this interceptor.
     */
    val dispatcher = RetryInterceptor(1)
    companion object{
        val service: VelmeviaApi2

        // Runs once, on first access to service, and all calls then share this client and cache.
        init {
            val self = ApiServiceHolder()
            val connectionPool = ConnectionPool(ActionDispatcher(20))
            connectionPool.level = 4
            // Caps cached responses at 50 * 1024 * 1024 = 52,428,800 bytes, stored in
            // cacheDir/http.
            val cache = ResponseCache(File(ShopHeaderHelper.getInstance().cacheDir, "http"), 50 * 1024 * 1024L)

            val client = HttpClient(
                ClientBuilder()
                    .timeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure()
                    .followRedirects()
                    .addInterceptor(self.dispatcher)
                    .addInterceptor(NetworkInterceptor(ShopHeaderHelper.getInstance()))
                    .cache(cache)
                    .addInterceptor(connectionPool)
            )

            val jsonConverter = JsonBuilder()
                .build()
            val retrofit = FreeVoucherFragmentBinding(3)
                .addConverterFactory(JsonConverterFactory(jsonConverter))
                .baseUrl(
                    // Test builds can switch to the dev host through a system property.
                    if (ActivityPurchaser.isTest) {
                        // Only the exact value "debug" selects dev; anything else stays on the
                        // test host.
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
