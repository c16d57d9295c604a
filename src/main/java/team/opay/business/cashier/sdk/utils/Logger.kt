package team.opay.business.cashier.sdk.utils

import android.util.Log

/**
 * The cashier SDK's log, under one tag.
 */
object Logger {
    private const val TAG = "OPayCashier"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun w(msg: String) {
        Log.w(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
