package app.home

import android.widget.ImageView
import androidx.lifecycle.d1_2
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.widget.GBottomNavigationView
import com.welnorix.upgrade.UpgradeViewModel

/*
 * MainActivity's view binding (d1_2 kind 14: root, mall pop, mall tab, mall tap pop, bottom bar)
 * and view models under the names the main screen's handlers use.
 */

val d1_2.bottomNav: GBottomNavigationView get() = f as GBottomNavigationView

/** The image inside the mall tab's pop-up (iv_mall_tap_pop). */
val d1_2.ivAdTab: ImageView get() = e as ImageView

/** The mall tab's own image (iv_mall_tab). */
val d1_2.ivMallTab: ImageView get() = d as ImageView

fun GBottomNavigationView.redPointVisible(index: Int, visible: Boolean) = setRedPointVisible(index, visible)

val MainActivity.mainViewModel: HomeViewModel get() = getMainViewModel()

val MainActivity.walletViewModel: UpgradeViewModel get() = getWalletViewModel()
