package widgets

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The app's confirmation dialogs: a title, a message or custom view, up to two buttons and an
 * optional single-choice list. The setters fill params; create() builds the dialog from them.
 */
class DialogBuilder(@JvmField val context: Context) {

    class Params(@JvmField val context: Context) {
        @JvmField var title: CharSequence? = null
        @JvmField var message: CharSequence? = null
        @JvmField var positiveText: CharSequence? = null
        @JvmField var positiveListener: DialogInterface.OnClickListener? = null
        @JvmField var negativeText: CharSequence? = null
        @JvmField var negativeListener: DialogInterface.OnClickListener? = null
        @JvmField var cancelable = true
        @JvmField var dismissListener: DialogInterface.OnDismissListener? = null
        @JvmField var cancelListener: DialogInterface.OnCancelListener? = null
        @JvmField var customView: View? = null
        /** A layout to inflate as the content when customView is null; 0 for none. */
        @JvmField var customViewId = 0
        @JvmField var items: Array<CharSequence>? = null
        @JvmField var checkedItem = -1
        @JvmField var itemListener: DialogInterface.OnClickListener? = null
    }

    @JvmField
    val params = Params(context)

    fun setTitle(title: CharSequence?) = apply { params.title = title }

    fun setTitle(titleId: Int) = apply { params.title = context.getText(titleId) }

    fun setTitleRes(titleId: Int) = setTitle(titleId)

    fun setMessage(message: CharSequence?) = apply { params.message = message }

    fun setMessage(messageId: Int) = apply { params.message = context.getText(messageId) }

    fun setMessageRes(messageId: Int) = setMessage(messageId)

    fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?) = apply {
        params.positiveText = context.getText(textId)
        params.positiveListener = listener
    }

    fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?) = apply {
        params.negativeText = context.getText(textId)
        params.negativeListener = listener
    }

    /** Adds a button: the first one added is the positive button, the next the negative one. */
    fun addButton(textId: Int, listener: DialogInterface.OnClickListener?) = apply {
        if (params.positiveText == null) {
            setPositiveButton(textId, listener)
        } else {
            setNegativeButton(textId, listener)
        }
    }

    fun setSingleChoiceItems(itemsId: Int, checkedItem: Int, listener: DialogInterface.OnClickListener?) = apply {
        params.items = context.resources.getTextArray(itemsId)
        params.checkedItem = checkedItem
        params.itemListener = listener
    }

    fun setCancelable(cancelable: Boolean) = apply { params.cancelable = cancelable }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply { params.dismissListener = listener }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) = apply { params.cancelListener = listener }

    fun setView(view: View?) = apply { params.customView = view }

    fun create(): AppDialog {
        val p = params
        val builder = AlertDialog.Builder(context)
            .setTitle(p.title)
            .setMessage(p.message)
            .setCancelable(p.cancelable)
            .setOnDismissListener(p.dismissListener)
            .setOnCancelListener(p.cancelListener)
        p.positiveText?.let { builder.setPositiveButton(it, p.positiveListener) }
        p.negativeText?.let { builder.setNegativeButton(it, p.negativeListener) }
        p.items?.let { builder.setSingleChoiceItems(it, p.checkedItem, p.itemListener) }
        when {
            p.customView != null -> builder.setView(p.customView)
            p.customViewId != 0 -> builder.setView(p.customViewId)
        }
        return builder.create()
    }

    fun show(): AppDialog = create().also { it.show() }

    fun createAndShowDialog(): AppDialog = show()
}
