package app.upgrade2

import com.welnorix.upgrade.CheckRequest
import com.welnorix.upgrade.CheckResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The self-upgrade check of the app's own upgrade backend (the upgrade service's base URL, as
 * UpgradeModule's upgrade Retrofit holds it): the device and version of this app in, the newest
 * version offered out.
 */
internal interface UpgradeCheckApi {

    /** [sign] is the hex of the package name (app.home.checkUpgrade builds it). */
    @POST("app/upgrade/issued")
    suspend fun upgradeCheck(@Header("sign") sign: String, @Body body: CheckRequest): CheckResponse?
}
