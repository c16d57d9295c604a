package app.upgrade2

import app.env.EnvironmentConfig
import app.support.ServerConfig
import fr.a_2
import java.util.Objects
import kotlin.jvm.internal.Lambda
import of.r
import json.p_2

/** Shared lazy initializer for the upgrade module; [id] selects the value produced by [invoke]. */
internal class ServiceProvider(arity: Int, val id: Int) : Lambda<Any>(arity), () -> Any {
    /**
     * Ids 0 to 4 pick fixed values; any other id, including 5, falls through to the else branch.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> ServiceClient()
            1 -> UpgradeManager()

            // The environment flag is read on every call, so the URL follows the flag at call
            // time.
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
                val builder = r(3)
                builder.c(keyB.value as String)
                builder.b(a_2(p_2()))
                val httpClient = client
                // Fails fast with a NullPointerException carrying "client == null" instead of
                // assigning a null client.
                Objects.requireNonNull(httpClient, "client == null")
                builder.b = httpClient
                builder.f()
            }

            else -> {
                // Same as id 4 except the value taken from keyA instead of keyB.
                val builder = r(3)
                builder.c(keyA.value as String)
                builder.b(a_2(p_2()))
                val httpClient = client
                Objects.requireNonNull(httpClient, "client == null")
                builder.b = httpClient
                builder.f()
            }
        }
    }

    companion object {
        /**
         * Arity 0 matches the no-argument invoke; each id must stay unique.
         */
        val clientProvider = ServiceProvider(0, 0)
        val managerProvider = ServiceProvider(0, 1)
        val upgradeUrlProvider = ServiceProvider(0, 2)
        val cdnUrlProvider = ServiceProvider(0, 3)
        val upgradeRetrofitProvider = ServiceProvider(0, 4)
        val apiRetrofitProvider = ServiceProvider(0, 5)
    }
}
