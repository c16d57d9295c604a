@file:JvmName("NavJoins")

package app.nav

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.account.RegionResolver
import app.balance.ComposeLambdaDispatcher
import app.message.CouponCountLoader
import app.support.UserSession
import app.theme.AppFonts
import app.traffic.CommonUtils

/*
 * Joins for the me tab's content (ProfileScreen.kt): the names it calls, forwarded to what the tree
 * holds, and the forwarders its compiled-form lambdas (CoinBalanceLambda) call for value classes.
 */

/** The icon under the parameter name the me tab passes (painter = a drawable id). */
@Composable
fun IconImage(modifier: Modifier = Modifier, painter: Int) {
    app.compose.lambdas.IconImage(modifier = modifier, iconRes = painter)
}

/** The face of the stat cards' figures (the app's face of amounts and counters). */
val AppFonts.valueFontFamily: FontFamily get() = numberFont

/** The network MCC as the sign-up promotion compares it ("621"). */
fun RegionResolver.mccCode(): String = resolveMcc()

/** The user id of the header's copy icon onto the clipboard. */
fun copyUserIdToClipboard() {
    CommonUtils.copyToClipboard(UserSession.userId)
}

/** The wallet cards show "--" while this is true: no activity to open the pages from, or not signed in. */
fun shouldMaskWallet(activity: Activity?, viewModel: CouponCountLoader): Boolean =
    activity == null || !viewModel.signedIn.value

/** The balance card: the me tab's balance target (NavigationAction 2). */
fun openBalancePage(activity: Activity?) {
    NavigationAction(activity, 2).invoke()
}

/** The coins card: the me tab's coin target (NavigationAction 0). */
fun openCoinsPage(activity: Activity?) {
    NavigationAction(activity, 0).invoke()
}

/** The vouchers card: my vouchers, or the login while signed out (NavigationAction 1). */
fun openVouchersPage(activity: Activity?) {
    NavigationAction(activity, 1).invoke()
}

/** The account-security entry's coin chip (the compiled body, ComposeLambdaDispatcher kind 11). */
@Composable
fun AccountSecurityTrailing(nin: String, viewModel: CouponCountLoader) {
    ComposeLambdaDispatcher(11, nin, viewModel).invoke(currentComposer, 0)
}

/** The settings entry's coin chip (the compiled body, CoinBalanceLambda 0). */
@Composable
fun SettingsTrailing(viewModel: CouponCountLoader) {
    CoinBalanceLambda(viewModel, 0).invoke(currentComposer, 0)
}

/** The upgrade entry's badge (the compiled body, CoinBalanceLambda 1). */
@Composable
fun UpgradeTrailing(viewModel: CouponCountLoader) {
    CoinBalanceLambda(viewModel, 1).invoke(currentComposer, 0)
}

/** Color(value) boxed, for the compiled-form color lists. */
fun color(value: Long): Any = Color(value.toULong())

/** LinearGradient(colors, stops, start, end) with the offsets packed as the compiled form passes them. */
fun linearGradient(colors: List<*>, stops: List<*>?, start: Long, end: Long): Brush {
    val colorList = colors.map { it as Color }
    val startOffset = Offset(Float.fromBits((start ushr 32).toInt()), Float.fromBits(start.toInt()))
    val endOffset = Offset(Float.fromBits((end ushr 32).toInt()), Float.fromBits(end.toInt()))
    return if (stops == null) {
        Brush.linearGradient(colorList, startOffset, endOffset)
    } else {
        Brush.linearGradient(
            *colorList.indices.map { (stops[it] as Float) to colorList[it] }.toTypedArray(),
            start = startOffset,
            end = endOffset,
        )
    }
}
