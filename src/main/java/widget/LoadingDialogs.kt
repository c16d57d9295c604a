package widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.welnorix.geniex.R
import util.DensityUtils

/** A dialog with a spinner and "Loading…", that the back key and outside taps do not close. */
fun createAlertDialog(context: Context): Dialog = createLoadingDialog(context, false)

private fun createLoadingDialog(context: Context, cancelable: Boolean): Dialog {
    val padding = DensityUtils.dpToPx(20)
    val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(padding, padding, padding, padding)
        addView(ProgressBar(context))
        addView(TextView(context).apply {
            setText(R.string.loading_msg)
            setPaddingRelative(padding, 0, 0, 0)
        })
    }
    return AlertDialog.Builder(context).setView(row).setCancelable(cancelable).create().apply {
        setCanceledOnTouchOutside(false)
    }
}

object ViewClickBinder {
    /** A loading dialog for [activity]; the back key closes it when [cancelable]. */
    @JvmStatic
    fun createLoadingDialog(activity: Activity, cancelable: Boolean): Dialog = createLoadingDialog(activity as Context, cancelable)
}
