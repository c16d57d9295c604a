package app.network

import app.upgrade2.ServiceClient
import com.welnorix.upgrade.CheckRequest
import com.welnorix.upgrade.CheckResponse

/**
 * The requests the app sends to the upgrade backend by this name: upgradeCheck is the self-upgrade
 * version check (the upgrade client's check service).
 */
internal class Request private constructor() {

    suspend fun upgradeCheck(sign: String, body: CheckRequest): CheckResponse? =
        ServiceClient.instance.value.checkService.upgradeCheck(sign, body)

    companion object {
        val instance: Request by lazy { Request() }
    }
}
