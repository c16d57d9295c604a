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

    var count = 0

    companion object {
        val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider.clientProvider)
    }
}
