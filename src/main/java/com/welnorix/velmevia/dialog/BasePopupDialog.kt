/*
 * Base for popups that a PopupDialogManager shows one after another: whenever a bound dialog is
 * dismissed, by any path, the manager is asked to show its next popup. Subclasses supply only
 * initView, which runs first inside the final onCreate.
 */
package com.welnorix.velmevia.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.lifecycle.util.DescribedType
import app.lifecycle.util.PopupDialogListener
import app.lifecycle.util.PopupDialogManager
import com.welnorix.geniex.R

abstract  class BasePopupDialog(context: Context) : AlertDialog(context , R.style.VelmeviaDialog) {

	var popupsManager : PopupDialogManager? = null

	fun bindPopupsManager( popupDialogManager: PopupDialogManager) {
		popupsManager = popupDialogManager
	}

	abstract fun initView()

	var popupDialogListener : PopupDialogListener?
		get() = null
		set(value) {}

	open fun dismiss( popupsModel: DescribedType) {

	}

	/**
	 * initView runs before the window changes so the content is already set; the window then spans
	 * the full width with a 0.7 dim behind it.
	 */
	protected  final override fun onCreate( savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.initView()
		this.window?.run {
			attributes?.run {
				width = WindowManager.LayoutParams.MATCH_PARENT
				onWindowAttributesChanged(this)
				dimAmount = 0.7f
			}

		}
		this.setOnDismissListener { di ->
			this.popupsManager?.showNextPopup()
		}

	}

}
