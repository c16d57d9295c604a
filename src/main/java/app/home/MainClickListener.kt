/*
 * Handles taps on the balance-tab ad. Kind 0 only hides the ad. Any other kind hides it and then
 * acts on the mall pop banner held in mainViewModel.mallPopEvent. It logs the banner click, then
 * sends a user who is not logged in to the login page when the banner needs login. Otherwise it
 * turns the banner's message into a NotifyEvent, hands that to NotifyHandler, and opens the main
 * page when the event names no target.
 */
package app.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.overlay.EventTracker
import app.core.AccountManager
import app.support.SupportNavigator
import app.util3.NotifyHandler
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent
import app.notify.NotifyEventFactory

class MainClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.hideBalanceTabAd()
            }

            else -> {
                // runCatching swallows any exception here, including a failed cast or the "path
                // not found" IllegalArgumentException, so the tap ends silently at that point.
                runCatching {
                    val adBanner: AdvertiseItem? = activity.mainViewModel.mallPopEvent.value as AdvertiseItem?

                    activity.hideBalanceTabAd()

                    // The ad is hidden even when there is no banner. Because runCatching is
                    // inline, this return leaves onClick itself.
                    if (adBanner == null) return;
                    EventTracker.trackBannerClick(adBanner.id, "mall_tab_pop", adBanner.name)

                    if (adBanner.needLogin && !AccountManager.isLogged) {
                        val app = SupportNavigator.app
                        val loginPage = SupportNavigator.map["/account/login"] as Class<*>?
                            ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(app, loginPage)
                        activity.startActivity(intent)
                        return;
                    }

                    val event = NotifyEventFactory.createNotifyEvent("from_banner", adBanner.msgContent.orEmpty())
                    NotifyHandler.handlePush(event, null)
                    // A negative toType or an empty to means the event names no destination, so
                    // the main page is opened with extra page set to 2 instead.
                    if (event.toType < 0 || TextUtils.isEmpty(event.to)) {
                        val app = SupportNavigator.app
                        val mainPage = SupportNavigator.map["/app/main"] as Class<*>?
                            ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(app, mainPage)
                        intent.putExtra("page", 2)
                        activity.startActivity(intent)
                    }

                }
            }
        }
    }
}
