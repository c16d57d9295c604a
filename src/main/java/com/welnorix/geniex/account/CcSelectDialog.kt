package com.welnorix.geniex.account

import android.app.Activity
import app.coroutine3.AuthScreens

/**
 * The country code picker of the view-based sign-in screens (LoginActivity2, ForgetPassActivity):
 * the app's country code dialog (AuthScreens.showCountryPicker) with [cc] checked; the picked code
 * goes to the listener.
 */
class CcSelectDialog(private val activity: Activity) {

    /** Told the picked country code. */
    interface OnSelectListener {
        fun onSelect(select: String)
    }

    private var cc: String = ""

    private var listener: OnSelectListener? = null

    /** The code shown checked. */
    fun select(cc: String): CcSelectDialog = apply { this.cc = cc }

    fun setCc(cc: String): CcSelectDialog = select(cc)

    fun setOnSelectListener(listener: OnSelectListener): CcSelectDialog = apply { this.listener = listener }

    fun show() {
        AuthScreens.showCountryPicker(activity, cc) { code -> listener?.onSelect(code) }
    }

    fun showDialog() = show()
}
