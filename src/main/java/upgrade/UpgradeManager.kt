package upgrade

import app.upgrade2.UpgradeListService
import app.upgrade2.ServiceClient
import app.upgrade2.UpgradeModule
import app.util3.ApplicationHolder
import com.transsion.upgradesdk.bean.UpgradeData
import common.LogUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The upgrade configuration of this app that the upgrade module reads from its CDN: fetched when
 * a network comes up, then kept for the life of the process.
 */
class UpgradeManager private constructor() {

    private val config = Config()

    fun getConfig(): Config = config

    class Config {
        /** True once a fetch has brought the configuration in. */
        @Volatile
        var cached = false
            private set

        /** The fetched configuration, or null before the first fetch succeeds. */
        @Volatile
        var upgradeData: UpgradeData? = null
            private set

        /**
         * Fetches the configuration of this app's package from the CDN; [source] tells who asked
         * (2: a network came up). A failed fetch leaves the configuration as it was.
         */
        fun request(source: Int) {
            val retrofit = UpgradeModule.keyD.value as Retrofit
            val service = retrofit.create(UpgradeListService::class.java)
            val packageName = ApplicationHolder.application.packageName
            // The client's state is 1 while the request runs, so a second network-up skips it.
            val client = ServiceClient.instance.value
            client.state = 1
            service.getUpgrades(packageName, System.currentTimeMillis())
                .enqueue(object : Callback<List<UpgradeData>> {
                    override fun onResponse(call: Call<List<UpgradeData>>, response: Response<List<UpgradeData>>) {
                        client.state = 0
                        val data = response.body()?.firstOrNull()
                        if (data == null) {
                            LogUtil.log(TAG, "CDNConfigNet step2: no config (source $source, http ${response.code()})")
                            return
                        }
                        upgradeData = data
                        cached = true
                        LogUtil.log(TAG, "CDNConfigNet step2: cached (source $source)")
                    }

                    override fun onFailure(call: Call<List<UpgradeData>>, t: Throwable) {
                        client.state = 0
                        LogUtil.log(TAG, "CDNConfigNet step2: failed (source $source): $t")
                    }
                })
        }
    }

    companion object {
        private const val TAG = "UpgradeSdkManager"

        @JvmField
        val holder = UpgradeManager()
    }
}
