package app.upgrade2

import kotlin.LazyThreadSafetyMode

internal class ServiceClient {
    /**
     * Both services are resolved on construction, forcing keyD and keyE to initialize.
     */
    val userService = keyD.value.b(UpgradeListService::class.java)

    val settingsService = keyE.value.b(UpgradeService2::class.java)

    var count = 0

    companion object {
        val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider.clientProvider)
    }
}
