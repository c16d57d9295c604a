package app.boost

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity

/**
 * Cancel listener of a dialog over an activity. The program builds kind 1 only (PermitActivity's
 * activation dialog): cancelling the dialog closes the page. The other kinds of the original
 * (ActivityCancelListenerUnreached) are built nowhere.
 */
class ActivityCancelListener(private val kind: Int, private val activity: AppCompatActivity) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            1 -> activity.finish()
            else -> throw IllegalArgumentException("No cancel action of kind $kind")
        }
    }
}
