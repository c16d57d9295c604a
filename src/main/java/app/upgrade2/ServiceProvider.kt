/*
 * Builds the upgrade module's shared objects on demand: invoke picks by id a ServiceClient, an
 * UpgradeManager, one of two base URL strings, or a Retrofit instance. ServiceClient and
 * UpgradeManager pass these providers to lazy in SYNCHRONIZED mode, so each value is built once,
 * on first read, and later reads get the same object. The Retrofit branches read their base URLs
 * through the lazy keyA and keyB values, so a URL is resolved before its Retrofit is built.
 */
package app.upgrade2

import app.env.EnvironmentConfig
import app.support.ServerConfig
import app.upgrade2.UpgradeModule.client
import app.upgrade2.UpgradeModule.keyA
import app.upgrade2.UpgradeModule.keyB
import com.google.gson.Gson as p_2
import java.util.Objects
import kotlin.jvm.internal.Lambda
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Shared lazy initializer for the upgrade module; [id] selects the value produced by [invoke]. */
internal class ServiceProvider(arity: Int, val id: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> ServiceClient()
            1 -> UpgradeManager()

            // A configured local server wins: a local value of "host" gives "host/upgrade/". Only
            // when it is null does the test-environment flag choose between the two hosts.
            2 -> ServerConfig.local?.let { "$it/upgrade/" } ?: if (EnvironmentConfig.getInstance().isTestEnvironment) {
                "https://test-upgrade-api.appstore.example/"
            } else {
                "https://app-manage-api.updates.example/"
            }

            3 -> ServerConfig.local?.let { "$it/upgrade/" } ?: if (EnvironmentConfig.getInstance().isTestEnvironment) {
                "https://test-cdn.appstore.example/"
            } else {
                "https://cdn2.appstore.example/"
            }

            4 -> {
                val builder = Retrofit.Builder()
                builder.baseUrl(keyB.value as String)
                builder.addConverterFactory(GsonConverterFactory.create(p_2()))
                val httpClient = client
                // A null shared client stops here with a NullPointerException carrying "client ==
                // null", before Retrofit is built.
                Objects.requireNonNull(httpClient, "client == null")
                builder.client(httpClient)
                builder.build()
            }

            else -> {
                val builder = Retrofit.Builder()
                // Any id other than 0 to 4 lands here, so id 5 builds the Retrofit on the keyA
                // base URL.
                builder.baseUrl(keyA.value as String)
                builder.addConverterFactory(GsonConverterFactory.create(p_2()))
                val httpClient = client
                Objects.requireNonNull(httpClient, "client == null")
                builder.client(httpClient)
                builder.build()
            }
        }
    }

    companion object {
        @JvmField
        val clientProvider = ServiceProvider(0, 0)
        @JvmField
        val managerProvider = ServiceProvider(0, 1)
        @JvmField
        val upgradeUrlProvider = ServiceProvider(0, 2)
        @JvmField
        val cdnUrlProvider = ServiceProvider(0, 3)
        @JvmField
        val upgradeRetrofitProvider = ServiceProvider(0, 4)
        @JvmField
        val apiRetrofitProvider = ServiceProvider(0, 5)
    }
}
