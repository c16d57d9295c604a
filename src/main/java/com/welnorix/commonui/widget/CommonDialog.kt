package com.welnorix.commonui.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * The app's plain notice dialog: a title, a message and one or two buttons. A button's listener
 * runs before the dialog closes; a null listener just closes it.
 */
class CommonDialog(context: Context) : AlertDialog(context) {

    /** Title, message and a single (positive) button. */
    fun setup(title: CharSequence?, message: CharSequence?, positive: CharSequence?, onPositive: DialogInterface.OnClickListener?) {
        setTitle(title)
        setMessage(message)
        setButton(DialogInterface.BUTTON_POSITIVE, positive, onPositive)
    }

    /** Title, message, a positive and a negative button. */
    fun setup(
        title: CharSequence?,
        message: CharSequence?,
        positive: CharSequence?,
        onPositive: DialogInterface.OnClickListener?,
        negative: CharSequence?,
        onNegative: DialogInterface.OnClickListener?
    ) {
        setup(title, message, positive, onPositive)
        setButton(DialogInterface.BUTTON_NEGATIVE, negative, onNegative)
    }

    fun setContent(
        title: CharSequence?,
        message: CharSequence?,
        positive: CharSequence?,
        onPositive: DialogInterface.OnClickListener?,
        negative: CharSequence?,
        onNegative: DialogInterface.OnClickListener?
    ) = setup(title, message, positive, onPositive, negative, onNegative)

    /** A dialog with the positive button only. */
    fun setContent(title: CharSequence?, message: CharSequence?, positive: CharSequence?, onPositive: DialogInterface.OnClickListener?) =
        setup(title, message, positive, onPositive)

    /** Like [setContent]; the negative button is the cancel action. */
    fun setContentWithCancel(
        title: CharSequence?,
        message: CharSequence?,
        positive: CharSequence?,
        onPositive: DialogInterface.OnClickListener?,
        cancel: CharSequence?,
        onCancel: DialogInterface.OnClickListener?
    ) = setup(title, message, positive, onPositive, cancel, onCancel)

    /** Where the dialog sits in the window (android.view.Gravity). */
    fun setGravity(gravity: Int) {
        window?.setGravity(gravity)
    }

    /** Whether back and a tap outside close the dialog. */
    fun setDismissible(dismissible: Boolean) {
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
    }

    /** Whether a tap outside closes the dialog (back still does). */
    fun setOutsideCancel(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }
}
