/*
 * Handles a dialog button for WebViewActivity, with actionType choosing one of four flows. Each
 * flow logs a pop click whose scene is "Web No Asset" when status is 2 and "Web Free" otherwise,
 * including null. Every flow finishes the activity, except type 1 with a status above 2, which
 * calls the view model's onContinue.
 */
package app.inflate

import android.content.DialogInterface
import android.content.Intent
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.web.WebViewActivity

class WebViewDialogClickListener(
    val status: Int?,
    val activity: WebViewActivity,
    val actionType: Int
) : DialogInterface.OnClickListener {

    /**
     * Fixes actionType at 3, which falls to the else branch that opens the "/Advertise/rfh" route.
     */
    constructor(activity: WebViewActivity, status: Int?) : this(status, activity, 3)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionType) {
            // Types 0 and 2 behave the same: they mark handled, log "close" and finish.
            0 -> {
                fun markFlag() {
                    ShopHeaderHelper.getInstance().handled = true
                }
                markFlag()
                val scene = if (status == 2) {
                    "Web No Asset"
                } else {
                    "Web Free"
                }
                EventTracker.trackPopClick(scene, "close")
                activity.finish()
            }
            1 -> {
                // status must be non-null here. Example: status 2 marks handled, opens main with
                // page 2, finishes and logs "Web No Asset"/"buy". Status 3 only calls onContinue
                // and logs "Web Free"/"continue".
                if (status!! <= 2) {
                    fun markFlag() {
                        ShopHeaderHelper.getInstance().handled = true
                    }
                    markFlag()
                    fun navigate() {
                        val app = SupportNavigator.app
                        val routes = SupportNavigator.map
                        // A missing route throws IllegalArgumentException outside the try, before
                        // finish; only startActivity failures are swallowed.
                        val target = routes["/app/main"] ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(app, target)
                        // Reuses an existing main activity and clears activities above it instead
                        // of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.putExtra("page", 2)
                        try {
                            activity.startActivity(intent)
                        } catch (th: Throwable) {

                        }
                    }
                    navigate()
                    activity.finish()
                } else {
                    activity.viewModel.onContinue()
                }
                val scene = if (status == 2) {
                    "Web No Asset"
                } else {
                    "Web Free"
                }
                EventTracker.trackPopClick(scene, if (status <= 2) "buy" else "continue")
            }
            2 -> {
                fun markFlag() {
                    ShopHeaderHelper.getInstance().handled = true
                }
                markFlag()
                val scene = if (status == 2) {
                    "Web No Asset"
                } else {
                    "Web Free"
                }
                EventTracker.trackPopClick(scene, "close")
                activity.finish()
            }
            else -> {
                // The route opens and the activity finishes before status!! is evaluated, so a
                // null status throws only after both.
                fun navigate() {
                    val app = SupportNavigator.app
                    val routes = SupportNavigator.map
                    val target = routes["/Advertise/rfh"] ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    try {
                        activity.startActivity(intent)
                    } catch (th: Throwable) {

                    }
                }
                navigate()
                activity.finish()
                val scene = if (status == 2) {
                    "Web No Asset"
                } else {
                    "Web Free"
                }
                EventTracker.trackPopClick(scene, if (status!! <= 2) "buy" else "continue")
            }
        }
    }

}
