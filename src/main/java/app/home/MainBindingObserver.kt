/*
 * Turns a Boolean LiveData value into one of four MainActivity reactions chosen by kind. Kind 0
 * toggles the red point on bottom-nav item 1. Kind 1 sets the lottery flag and jumps to tab 0.
 * Kind 2 clears the source fields and resets HomeAdManager. Any other kind starts an upgrade check
 * or a resume refresh.
 */
package app.home

import androidx.lifecycle.Observer
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.MainActivity

class MainBindingObserver(val activity: MainActivity, val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null or non-Boolean value makes this cast throw, whatever the kind.
        val flag = value as Boolean
        when (kind) {
            0 -> {
                activity.binding.bottomNav.redPointVisible(1, flag)
            }

            1 -> {
                // Kinds 1 and 2 act only on true; a false value does nothing.
                if (flag) {
                    ShopHeaderHelper.setNeedLotteryFlag()
                    activity.selectTab(0, null)
                }
            }

            2 -> {
                if (flag) {
                    activity.fromSource = ""
                    activity.fromPage = 0
                    HomeAdManager.reset()
                }
            }

            else -> {
                if (flag) {
                    // The points tab found the running package to be the upgrade target: check
                    // for a newer version now.
                    activity.walletViewModel.checkUpgrade(activity, 7180, false)
                } else {
                    activity.refreshOnResume()
                }
            }
        }
    }
}
