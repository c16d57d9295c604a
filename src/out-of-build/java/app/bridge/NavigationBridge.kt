/*
 * Lets one untyped host object serve several listener roles by casting it to whatever each
 * callback needs: a popup task finisher for image results, a StateMachine of clients for config
 * syncing, a ValueProvider for get, and a PayResultActivity for coupon and reward events. Most
 * callbacks therefore throw ClassCastException unless host has that type, while onDismiss ignores
 * host and reopens the main route.
 */
package app.bridge

import adapter.CouponListener
import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.compose.ui.platform.AndroidComposeView
import com.welnorix.geniex.App
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.RewardCondition
import com.welnorix.velmevia.pay.PayResultActivity
import common.StateMachine
import app.core.AdLoaderHolder
import dispatch.useCoupon
import editing.EditTextWatcher
import editing.WatcherEditableFactory
import app.ui.helper.MediaLoaderHelper
import image.ImageResult
import inject.ValueProvider
import listener.ImageListener
import model.BalanceViewModel
import network.ApiException2
import network.CategoryApiClient
import app.overlay.Logger2
import popup.PopupTaskFinisher
import app.support.SupportNavigator
import target.ImageTarget
import app.ui.ViewModelCoroutine
import app.util3.ShopHeaderHelper

class NavigationBridgeUnreached(val host: Any) : ImageListener, ImageTarget, CouponListener {

    /**
     * host becomes the MediaLoaderHelper returned by bindEditText.
     */
    constructor(editText: EditText) : this(bindEditText(editText))

    /**
     * host is a StateMachine<CategoryApiClient>, the type syncSnapshot casts it to.
     */
    constructor() : this(StateMachine<CategoryApiClient>(null))

    /**
     * Success and error both finish the host's popup task, and start does nothing.
     */
    override fun onImageSuccess(result: ImageResult?) {
        PopupTaskFinisher.onTaskFinished(host as PopupTaskFinisher)
    }

    override fun onImageStart(result: ImageResult?) {}

    /**
     * Builds a snapshot keyed by networkType with one ApiException2 per preloaded config, merging
     * in any client already stored in host. It then updates host so that enabled types hold a
     * client built from this config and disabled types are removed.
     */
    fun syncSnapshot(holder: AdLoaderHolder, scope: AndroidComposeView): BalanceViewModel {
        val preloadedConfigs = holder.preloadedConfigs

        val mutableStateMachine = host as StateMachine<CategoryApiClient>

        val liveConfigs = StateMachine<ApiException2>(preloadedConfigs.size)

        for (preloadedConfig in preloadedConfigs) {

            val networkType = preloadedConfig.networkType

            val existingClient = mutableStateMachine.get(networkType)

            // Without a stored client, the entry reuses the preloaded identifier and request
            // timestamp and sets revenue collection to false. With one, it takes the client's
            // identifier, its isCollectingRevenue, and its rawTimestamp passed through scope.L.
            val liveConfig =
                if (existingClient == null) {
                    ApiException2(
                        preloadedConfig.networkType,
                        preloadedConfig.preloadedIdentifier,
                        preloadedConfig.requestTimestamp,
                        preloadedConfig.isEnabled,
                        preloadedConfig.priority,
                        preloadedConfig.preloadedIdentifier,
                        preloadedConfig.requestTimestamp,
                        false,
                        preloadedConfig.sourceType,
                        preloadedConfig.noBidMessage,
                        preloadedConfig.noBidReason,
                        preloadedConfig.loadFailures
                    )
                } else {
                    ApiException2(
                        preloadedConfig.networkType,
                        preloadedConfig.preloadedIdentifier,
                        preloadedConfig.requestTimestamp,
                        preloadedConfig.isEnabled,
                        preloadedConfig.priority,
                        existingClient.instanceIdentifier,
                        scope.L(existingClient.rawTimestamp),
                        existingClient.isCollectingRevenue,
                        preloadedConfig.sourceType,
                        preloadedConfig.noBidMessage,
                        preloadedConfig.noBidReason,
                        preloadedConfig.loadFailures
                    )
                }

            // Stored before the enabled check, so disabled types still appear in the returned
            // snapshot.
            liveConfigs.put(preloadedConfig.networkType, liveConfig)

            // After this removal, the next sync for this type takes the no-client branch.
            if (!preloadedConfig.isEnabled) {
                mutableStateMachine.remove(networkType)
                continue
            }

            // Overwrites any earlier client, so later syncs reuse this config's identifier and raw
            // timestamp.
            mutableStateMachine.put(
                networkType,
                CategoryApiClient(
                    preloadedConfig.preloadedIdentifier,
                    preloadedConfig.rawTimestamp,
                    preloadedConfig.isEnabled
                )
            )
        }

        return BalanceViewModel(liveConfigs, holder)
    }
    override fun onImageError(result: ImageResult?) {
        PopupTaskFinisher.onTaskFinished(host as PopupTaskFinisher)
    }

    /**
     * host must be a ValueProvider that yields a Context; the result is a ScreenUtils2 built from
     * that context, the fixed events name and ScreenUtils2.VERSION boxed as an Integer.
     */
    override fun get(): Any {
        val context = (host as ValueProvider<*>).get() as Context
        val extras = Integer.valueOf(ScreenUtils2.VERSION)
        return ScreenUtils2(context, "com.google.android.datatransport.events", extras)
    }

    /**
     * Launches the condition on the host PayResultActivity's viewModel, wrapped in a
     * ViewModelCoroutine that also receives the viewModel.
     */
    override fun onRewardCondition(condition: RewardCondition) {
        val activity = host as PayResultActivity
        with(activity.viewModel) {
            launch(ViewModelCoroutine(condition, this, null, 19), false)
        }
    }

    /**
     * Logs a fixed message, then passes the coupon, which may be null, to useCoupon on the host
     * PayResultActivity.
     */
    override fun onCouponClaimed(context: Context?, coupon: Coupon?) {
        val debug = Logger2.DEBUG
        Logger2.e("velmevia", "onUseNow click")
        val activity = host as PayResultActivity
        activity.useCoupon(coupon)
    }

    /**
     * Resolves "/app/main" from SupportNavigator.map, throwing IllegalArgumentException if it is
     * absent, and opens it on page 1. CLEAR_TOP with SINGLE_TOP reuses a running main screen
     * instead of stacking a new one.
     */
    override fun onDismiss(context: Context?) {
        val activityRoutes = SupportNavigator.app
        val map = SupportNavigator.map
        val pathClazz = map.get("/app/main") ?: throw IllegalArgumentException("path not found")

        val mainIntent = Intent(activityRoutes, pathClazz)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        mainIntent.putExtra("page", 1)

        kotlin.runCatching {
            val packageName = App.defaultValue
            val currentActivity = ShopHeaderHelper.getInstance().currentContext()

            // With no current activity, the intent starts from SupportNavigator.app and needs
            // NEW_TASK. The return exits onDismiss, and runCatching swallows any launch exception.
            if (currentActivity == null) {
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activityRoutes.startActivity(mainIntent)
                return
            }
            currentActivity.startActivity(mainIntent)
        }
    }

    companion object {
        /**
         * Attaches an EditTextWatcher, installs the shared WatcherEditableFactory, and returns
         * both the field and the watcher inside a MediaLoaderHelper.
         */
        private fun bindEditText(editText: EditText): MediaLoaderHelper {
            val textWatcher1 = EditTextWatcher(editText)
            editText.addTextChangedListener(textWatcher1)
            // The null check is repeated under LOCK so that concurrent first calls create only one
            // factory.
            if (WatcherEditableFactory.instance == null) {
                synchronized(WatcherEditableFactory.LOCK) {
                    if (WatcherEditableFactory.instance == null) {
                        val factory = WatcherEditableFactory()
                        try {
                            // If the lookup fails, changeWatcherClass is left unchanged, but the
                            // factory is still published.
                            WatcherEditableFactory.changeWatcherClass = Class.forName(
                                "android.text.DynamicLayout\$ChangeWatcher", false,
                                WatcherEditableFactory::class.java.classLoader
                            )
                        } catch (e: Throwable) {
                            // left unset when the class is not available
                        }
                        WatcherEditableFactory.instance = factory
                    }
                }
            }
            editText.setEditableFactory(WatcherEditableFactory.instance)
            return MediaLoaderHelper().also {
                it.primary = editText
                it.secondary = textWatcher1
            }
        }
    }
}
