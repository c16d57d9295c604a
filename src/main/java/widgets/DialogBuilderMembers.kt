package widgets

import android.content.DialogInterface

/*
 * DialogBuilder's members under their R8 names, as the screens call them: N the title, H and I
 * the message (a string resource or text), L the positive button, J the negative button, V shows
 * the dialog.
 */

fun DialogBuilder.N(titleId: Int): DialogBuilder = setTitle(titleId)

fun DialogBuilder.H(messageId: Int): DialogBuilder = setMessage(messageId)

fun DialogBuilder.I(message: CharSequence?): DialogBuilder = setMessage(message)

fun DialogBuilder.L(textId: Int, listener: DialogInterface.OnClickListener?): DialogBuilder = setPositiveButton(textId, listener)

fun DialogBuilder.J(textId: Int, listener: DialogInterface.OnClickListener?): DialogBuilder = setNegativeButton(textId, listener)

fun DialogBuilder.V(): AppDialog = show()
