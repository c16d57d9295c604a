package activity.compat

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import app.guide.SimSelectDialog

/**
 * Dialog callbacks of this merged group that the program builds, picked by [kind]: 0 tells the
 * SIM choice dialog's owner that the dialog closed. [install] lays an activity's window out edge
 * to edge, with system bars drawn over the content; called before super.onCreate.
 */
class AccountScreenState(@JvmField val kind: Int, @JvmField val owner: Any?) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> (owner as SimSelectDialog).setShowDialog(false)
            else -> throw IllegalArgumentException("AccountScreenState kind $kind is not built by the app")
        }
    }

    companion object {
        @JvmStatic
        fun install(activity: ComponentActivity) = activity.enableEdgeToEdge()
    }
}

/** Same set-up as AccountScreenState, for the tool screens. */
object ActivitySetup {
    @JvmStatic
    fun prepare(activity: ComponentActivity) = AccountScreenState.install(activity)
}

/** The activity base of the Compose screens. */
typealias CompatActivity = ComponentActivity
