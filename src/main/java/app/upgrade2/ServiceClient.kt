package app.upgrade2

import app.upgrade2.UpgradeModule.keyD
import app.upgrade2.UpgradeModule.keyE
import kotlin.LazyThreadSafetyMode
import retrofit2.Retrofit

internal class ServiceClient {
    /**
     * Both services are resolved on construction, forcing keyD and keyE to initialize.
     */
    val userService = (keyD.value as Retrofit).create(UpgradeListService::class.java)

    val settingsService = (keyE.value as Retrofit).create(UpgradeService2::class.java)

    /** The app's own self-upgrade check, on the same upgrade backend. */
    val checkService: UpgradeCheckApi = (keyE.value as Retrofit).create(UpgradeCheckApi::class.java)

    var count = 0

    /** 1 while the CDN configuration request runs (upgrade.UpgradeManager's Config.request), else 0. */
    var state: Int
        get() = count
        set(value) {
            count = value
        }

    companion object {
        val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider.clientProvider)

        /** The shared client, as the network callback reads it. */
        val instance: Lazy<ServiceClient> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { holder as ServiceClient }
    }
}
