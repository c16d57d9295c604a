package app.util3

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A plain notice: a title, a message and one neutral button. */
class NoticeDialog(context: Context) {
    private val builder = AlertDialog.Builder(context)

    fun title(text: CharSequence) = apply { builder.setTitle(text) }

    fun message(text: CharSequence) = apply { builder.setMessage(text) }

    fun neutralButton(textId: Int, listener: DialogInterface.OnClickListener?) =
        apply { builder.setNeutralButton(textId, listener) }

    fun show(): Dialog = builder.show()
}

/** A plain notice on this screen. */
fun Context.alertDialog(): NoticeDialog = NoticeDialog(this)

/** The string [id] in the app's language. */
@Composable
fun stringResourceOf(id: Int): String = stringResource(id)
