package app.dialog

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.welnorix.geniex.R

/** The loading dialog shown while a request runs (the sign-in screens): a spinner and a message. */
object LoadingDialogs {

    /**
     * A dialog that can't be cancelled by the user, with [message] under the spinner (the app's
     * loading text when null); [defaults] is the caller's mask of defaulted arguments.
     */
    @JvmStatic
    fun create(context: Context, message: CharSequence?, defaults: Int): AlertDialog {
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = message ?: context.getString(R.string.loading_msg)
                setPadding(0, padding / 2, 0, 0)
            })
        }
        return AlertDialog.Builder(context)
            .setView(content)
            .setCancelable(false)
            .create()
    }
}
