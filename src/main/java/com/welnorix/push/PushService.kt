/*
 * Runs a sticky background service. While ShopHeaderHelper is enabled, onCreate creates a main
 * coroutine scope and binds a helper service through HeaderHolder. Both onBind and onStartCommand
 * call fetchAdvertise, which launches HomeStateHandler on that scope with the IO dispatcher;
 * onStartCommand also registers the default network callback once. onDestroy undoes these steps in
 * turn: it cancels the scope, unbinds, then unregisters the callback. refreshMallData is a
 * throttled job that refreshes login state, reward ad data and shop categories and SKUs; it
 * returns true only when it runs to its end.
 */
package com.welnorix.push

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils
import api.ApiRequestCoroutine
import app.account.ApiException
import app.account.RewardApiCall2
import app.assets.ForceLogoutBlock
import app.device.telemetry.BindingCallback
import app.device.telemetry.SimController
import app.device.telemetry.SimSettings
import app.velmevia.api.ShopApi
import app.home.ConnectDialogsKt
import app.overlay.Logger2
import app.push.HomeStateHandler
import app.push3.TempServiceClient
import app.support.UserSession
import app.upgrade.HeaderHolder
import app.util3.PointExchangeScreens
import app.util3.ShopHeaderHelper
import coil3.imageLoader
import coil3.request.ImageRequest
import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.constraints.ConnectivityCallback
import kotlin.random.Random

class PushService : Service() {
    @JvmField
    var callbackRegistered = false
    @JvmField
    val networkCallback = ConnectivityCallback(2, this)
    @JvmField
    var networkReady = false
    @JvmField
    var connectionHelper: HeaderHolder? = null
    @JvmField
    var scope: CoroutineScope? = null

    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        @JvmStatic
        suspend fun refreshMallData(service: PushService): kotlin.Boolean {
            // The throttle window is in seconds: 100800 plus up to 14399 random seconds, roughly
            // 28 to 32 hours. With last_mall at 1000 and now at 101000, the gap of 100000 is below
            // even the minimum window, so the call returns false without any network work.
            val minInterval = Random.nextLong(14400L) + 100800
            val now: Long = System.currentTimeMillis() / 1000
            val lastCheckUserId: Long = ConnectDialogsKt.getInstance().getLong("last_mall", 0L)

            if ((now - lastCheckUserId) < minInterval) {
                return false
            }

            service.checkLoginAndToken()

            // An ApiException with a positive code counts as a handled response
            val rewardLoaded = try {
                withContext(Dispatchers.IO) { RewardApiCall2(0, false, true).invokeSuspend() }
                true
            } catch (e: ApiException) {
                e.code > 0
            } catch (_: Throwable) {
                // Other failures, including an ApiException with code zero or below, fall through
                // to the fallback request.
                false
            }

            // The banner is only preloaded from the fallback request
            if (!rewardLoaded) {
                // The second RewardApiCall2 argument is true here. Any failure is swallowed so the
                // category refresh still runs.
                try {
                    val mainResponse = withContext(
                        Dispatchers.IO
                    ) { RewardApiCall2(0, true, true).invokeSuspend() } as AdvertiseRewardResponse?
                    if (mainResponse != null && !TextUtils.isEmpty(mainResponse.banner)) {
                        val imageLoader = service.imageLoader
                        val requestBuilder = ImageRequest.Builder(service.applicationContext)
                        requestBuilder.data(mainResponse.banner)
                        val request = requestBuilder.build()
                        // enqueue returns at once, and the image loads in the background with no
                        // target, which only fills Coil's caches.
                        imageLoader.enqueue(request)
                    }
                } catch (_: Throwable) {

                }
            }

            val configValue = try {
                ShopApi.getCategoryTagList(false)
            } catch (_: Throwable) {
                null
            }
            var finalValue = configValue
            // A null or failed first category fetch triggers a retry with true. last_mall is
            // written only on this path, after the retry returns, so a success on the first
            // attempt leaves the throttle timestamp unchanged. Exceptions from the retry propagate
            // to the caller.
            if (finalValue == null) {
                finalValue = ShopApi.getCategoryTagList(true)

                val updateUserId: Long = System.currentTimeMillis() / 1000
                ConnectDialogsKt.getInstance().putLong(updateUserId, "last_mall")
            }
            if (finalValue != null) {
                // Categories are walked until one plain SKU fetch succeeds, and that success
                // returns false at once. A failing fetch is retried with true and the loop moves
                // on; an exception from that retry propagates.
                for (ca in finalValue) {
                    val categoryId = ca.id ?: continue

                    try {
                        ShopApi.getSkuList(categoryId.toLong(), false)
                        return false
                    } catch (_: Throwable) {
                        ShopApi.getSkuList(categoryId.toLong(), true)
                    }
                }
            }
            // Reached when the category list is null or empty, has no ids, or every plain SKU
            // fetch failed.
            return true
        }
    }

    override fun onDestroy() {
        Logger2.d("PushService", "copy onDestroy")
        // Cancelling first stops any HomeStateHandler job still running before the helper service
        // is unbound.
        scope?.let { it.cancel(null) }
        connectionHelper?.let {
            (it.message as TempServiceClient).let { client ->
                try {
                    // Cleared before unbinding. Unbind errors, such as when binding never
                    // succeeded, are swallowed.
                    client.isBound = false
                    (client.context as Context).unbindService(client.configFile as BindingCallback)
                } catch (_: Throwable) {
                }
            }
        }
        try {
            val shopHeaderHelperInstance = ShopHeaderHelper.getInstance().getSystemService("connectivity") as ConnectivityManager
            // Android throws if this callback was never registered, which happens when
            // registration failed; the catch covers that case.
            shopHeaderHelperInstance.unregisterNetworkCallback(this.networkCallback)
        } catch (_: Throwable) {
        }

        super.onDestroy()
    }

    override fun getResources(): Resources? {
        val resources = super.getResources()
        PointExchangeScreens.resetFontScale(resources)
        return resources
    }

    override fun onBind(intent: Intent?): IBinder? {
        Logger2.d("PushService", "copy onBind")
        fetchAdvertise(false)
        // A bare Binder exposes no interface, so binding serves only to trigger fetchAdvertise.
        return Binder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.d("PushService", "copy onStartCommand")
        // A CMD extra of 4 sets skipLooping. A missing extra reads as -1 and gives false.
        fetchAdvertise(
            if (intent != null && intent.getIntExtra(
                    "com.welnorix.geniex.CMD",
                    -1
                ) == 4
            ) true else false
        )

        if (!callbackRegistered) {
            callbackRegistered = true
            try {
                val connectivityManager =
                    ShopHeaderHelper.getInstance().getSystemService("connectivity") as ConnectivityManager
                connectivityManager.registerDefaultNetworkCallback(this.networkCallback)
            } catch (_: Throwable) {
            }
        }

        // The system recreates the service after it is killed.
        return Service.START_STICKY
    }

    fun fetchAdvertise(skipLooping: kotlin.Boolean) {
        if (!networkReady) {
            // Skipped when the service is disabled or running under a monkey test. Also skipped
            // while networkReady is true or scope is null.
            if (ShopHeaderHelper.getInstance().enabled && !ActivityManager.isUserAMonkey()) {
                scope?.let {
                    it.launch(
                        Dispatchers.IO,
                        block = HomeStateHandler(this, skipLooping, null)
                    )
                }

            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (ShopHeaderHelper.getInstance().enabled) {
            try {
                val windowHandleEq = MainScope()
                connectionHelper = HeaderHolder(this, windowHandleEq)
                // Assigned before bindTempService runs, so a binding failure still leaves the
                // scope usable. A throw from HeaderHolder leaves it null.
                scope = windowHandleEq
                (connectionHelper?.message as TempServiceClient).bindTempService()
            } catch (_: Throwable) {
            }
        }
        Logger2.d("PushService", "copy onCreate")

    }

    suspend fun checkLoginAndToken() {
        val vSimState: VSimState? = ShopHeaderHelper.getInstance().vsimState
        // The logout block runs on Main, and the saved credentials are then cleared, only when a
        // forced logout is flagged and SimController reports state 1.
        if (vSimState != null && vSimState.forceLogout() && SimController.instance.currentStat == 1) {
            withContext(Dispatchers.Main, ForceLogoutBlock(2, null, 2))
            SimSettings.saveUserInfo("", "")
        }

        if (TextUtils.isEmpty(UserSession.instance.sessionId)) {
            try {
                // Runs only when there is no session id. Failures are ignored so the token check
                // below still happens.
                withContext(Dispatchers.IO, ApiRequestCoroutine(2, null, 12))
            } catch (_: Throwable) {
            }
        }
        if (TextUtils.isEmpty(ConnectDialogsKt.getInstance().getString("fcm_token"))) {
            ShopHeaderHelper.getInstance().requestFcmToken()
        }
    }
}
