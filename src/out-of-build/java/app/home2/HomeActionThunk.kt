/*
 * Serves as zero-argument callbacks for HomeFragment, and the kind fixed at construction chooses
 * the branch. Kinds 0 to 5 act on dialogs or banner clicks and return Unit. Kind 6 returns the
 * fragment's refreshing value, and any other kind returns the view model's statusCode value, so
 * callers of those kinds read a result instead of triggering an action.
 */
package app.home2

import android.content.Intent
import com.welnorix.geniex.core.api.response.AdvertiseItem
import app.overlay.EventTracker
import app.support.SupportNavigator

class HomeActionThunk(
    @JvmField val owner: HomeFragment,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Opens the detect tool, then hides the detect tip dialog. Only the fragment's own
            // context is used, so a detached fragment opens nothing but still hides the dialog. A
            // missing route throws before the dialog is hidden.
            0 -> {
                val b = owner
                val context = b.getContext()
                if (context != null) {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/tool/detect"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    try {
                        context.startActivity(intent)
                    } catch (ignored: Throwable) {
                        // Navigation failures are ignored.
                    }
                }
                b.getHomeViewModel().showDetectTipDialog.value = false
                Unit
            }
            1 -> {
                owner.getHomeViewModel().showDetectTipDialog.value = false
                Unit
            }
            // Same as kind 0, but it hides the detect dialog instead of the tip dialog.
            2 -> {
                val b = owner
                val context = b.getContext()
                if (context != null) {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/tool/detect"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    try {
                        context.startActivity(intent)
                    } catch (ignored: Throwable) {
                    }
                }
                b.getHomeViewModel().showDetectDialog.value = false
                Unit
            }
            3 -> {
                owner.getHomeViewModel().showDetectDialog.value = false
                Unit
            }
            // If a data plan ad is loaded, the click goes through onAdvertiseClick with
            // HomeFlowHandler kind 3, which falls back to the universal mall flow; if none is
            // loaded, that flow opens directly.
            4 -> {
                val b = owner
                val value = b.getBannerViewModel().dataPlanAd.value as AdvertiseItem?
                if (value != null) {
                    b.onAdvertiseClick(value, HomeFlowHandler(b, 3, 0))
                    EventTracker.trackBannerClick(value.id, "data_plan", value.name)
                } else {
                    b.navigateMallUniversalFlow()
                    EventTracker.trackPageClick("home", "DataPlan_buy")
                }
                Unit
            }
            // Mirrors kind 4 for the app bundle ad, using HomeFlowHandler kind 4 and the direction
            // mall flow.
            5 -> {
                val b = owner
                val value = b.getBannerViewModel().appBundleAd.value as AdvertiseItem?
                if (value != null) {
                    b.onAdvertiseClick(value, HomeFlowHandler(b, 4, 0))
                    EventTracker.trackBannerClick(value.id, "app_bundle", value.name)
                } else {
                    b.navigateMallDirectionFlow()
                    EventTracker.trackPageClick("home", "AppBundle_buy")
                }
                Unit
            }
            6 -> {
                val value: Boolean = owner.refreshing.value
                value
            }
            else -> owner.getHomeViewModel().statusCode.value
        }
    }
}
