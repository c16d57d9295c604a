package com.welnorix.geniex.core.widget

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.welnorix.commonui.widget.CommonDialog
import com.welnorix.geniex.R
import util.ToastHelper

/*
 * Extend.kt's helpers under the names other screens call them by. dp to px uses the system display
 * metrics (Extend.kt: dp2Float, dp2Int); the Int results truncate.
 */

fun Int.dpToPxFloatInt(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

@JvmName("dpToPxFloatIntOf")
fun dpToPxFloatInt(dp: Int): Float = dp.dpToPxFloatInt()

fun Int.dpToPxIntInt(): Int = dpToPxFloatInt().toInt()

@JvmName("dpToPxIntIntOf")
fun dpToPxIntInt(dp: Int): Int = dp.dpToPxIntInt()

fun Float.dpToPxFloat(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

fun dpToPxFloat(dp: Int): Float = dp.dpToPxFloatInt()

/** Tells the user that the network is down. */
fun Context.toastNetworkError() {
    ToastHelper.show(getString(R.string.no_internet_message))
}

/** The dialog for a user who holds a data plan but cannot connect: the vSIM limit dialog. */
fun Activity.showAssetDialog(): CommonDialog = showNoVsimLimitDialog()

/** The no-network dialog, with its checks (connecting, restricted, vSIM limit) first. */
fun Activity.showNetworkError() = ensureNetwork()

fun View.visible() = makeVisible()
