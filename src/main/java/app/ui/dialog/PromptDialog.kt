package app.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout

/** What a prompt dialog shows. The builder fills it and the dialog reads it when it is created. */
class PromptDialogParams {
    @JvmField var title: CharSequence? = null
    @JvmField var message: CharSequence? = null
    @JvmField var subMessage: CharSequence? = null
    @JvmField var positiveText: CharSequence? = null
    @JvmField var positiveListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeText: CharSequence? = null
    @JvmField var negativeListener: DialogInterface.OnClickListener? = null
    @JvmField var customView: View? = null
    /** Space in pixels around the custom view; a negative value keeps the view's own margins. */
    @JvmField var customViewSpacing: Int = -1
    @JvmField var customViewMargin: Int = -1
    /** Whether a tap on a button also closes the dialog. */
    @JvmField var autoDismiss: Boolean = true
    @JvmField var cancelable: Boolean = true
    @JvmField var onCancelListener: DialogInterface.OnCancelListener? = null
    @JvmField var onDismissListener: DialogInterface.OnDismissListener? = null
}

/**
 * The parameters of one prompt dialog and, once it is created, its window and buttons. A button
 * click sends the button's message to [handler], which calls the button's listener; message 1
 * carrying the dialog dismisses it.
 */
class PromptDialogController(@JvmField val context: Context) {
    @JvmField val params = PromptDialogParams()
    @JvmField var dialog: Dialog? = null
    @JvmField var window: Window? = null
    @JvmField var positiveButton: Button? = null
    @JvmField var negativeButton: Button? = null
    @JvmField var neutralButton: Button? = null
    @JvmField var positiveMessage: Message? = null
    @JvmField var negativeMessage: Message? = null
    @JvmField var neutralMessage: Message? = null
    @JvmField var dismissOnClick = true
    @JvmField var cancelable = true
    @JvmField var canceledOnTouchOutside = true

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            1 -> (msg.obj as DialogInterface).dismiss()
            else -> (msg.obj as? DialogInterface.OnClickListener)?.onClick(dialog, msg.what)
        }
        true
    }
}

/** Builder of a prompt dialog: a title, a message, an optional custom view and up to two buttons. */
class PromptDialog(context: Context, @JvmField val theme: Int) {
    @JvmField val controller = PromptDialogController(context)
    @JvmField var dialog: PromptDialogWindow? = null
    @JvmField var inputDialog = false

    val params: PromptDialogParams get() = controller.params
    val delegate: PromptDialogController get() = controller

    fun getContext(): Context = controller.context

    /** An input dialog opens the soft keyboard with the window. */
    fun setInputDialog(input: Boolean) = apply { inputDialog = input }

    fun setTitle(title: CharSequence?) = apply { params.title = title }
    fun setTitle(resId: Int) = setTitle(getContext().getText(resId))
    fun setMessage(message: CharSequence?) = apply { params.message = message }
    fun setMessage(resId: Int) = setMessage(getContext().getText(resId))
    fun setSubMessage(subMessage: CharSequence?) = apply { params.subMessage = subMessage }
    fun setCancelable(cancelable: Boolean) = apply { params.cancelable = cancelable }
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply { params.onDismissListener = listener }

    fun setPositiveButton(resId: Int, listener: DialogInterface.OnClickListener?) = apply {
        params.positiveText = getContext().getText(resId)
        params.positiveListener = listener
    }

    fun setNegativeButton(resId: Int, listener: DialogInterface.OnClickListener?) = apply {
        params.negativeText = getContext().getText(resId)
        params.negativeListener = listener
    }

    fun create(): PromptDialogWindow = PromptDialogWindow(this).also { dialog = it }

    fun show(): PromptDialogWindow = create().also { it.show() }
}

fun createPromptDialogBuilder(context: Context): PromptDialog = PromptDialog(context, 0)

/** The dialog a [PromptDialog] builds, laid out by the platform's alert dialog. */
class PromptDialogWindow(@JvmField val builder: PromptDialog) : AlertDialog(builder.getContext()) {
    @JvmField val controller: PromptDialogController = builder.controller

    init {
        val params = controller.params
        setTitle(params.title)
        val message = listOfNotNull(params.message, params.subMessage).joinToString("\n\n")
        if (message.isNotEmpty()) setMessage(message)
        params.customView?.let { view ->
            val spacing = maxOf(params.customViewSpacing, params.customViewMargin)
            if (spacing >= 0) {
                setView(FrameLayout(context).apply { addView(view); setPadding(spacing, spacing, spacing, spacing) })
            } else {
                setView(view)
            }
        }
        controller.dialog = this
        controller.dismissOnClick = params.autoDismiss
        controller.cancelable = params.cancelable
        params.positiveText?.let {
            controller.positiveMessage = controller.handler.obtainMessage(BUTTON_POSITIVE, params.positiveListener)
            setButton(BUTTON_POSITIVE, it, Message.obtain(controller.positiveMessage))
        }
        params.negativeText?.let {
            controller.negativeMessage = controller.handler.obtainMessage(BUTTON_NEGATIVE, params.negativeListener)
            setButton(BUTTON_NEGATIVE, it, Message.obtain(controller.negativeMessage))
        }
        setCancelable(params.cancelable)
        setOnCancelListener(params.onCancelListener)
        setOnDismissListener(params.onDismissListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller.window = window
        if (builder.inputDialog) {
            window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        controller.positiveButton = getButton(BUTTON_POSITIVE)
        controller.negativeButton = getButton(BUTTON_NEGATIVE)
        if (!controller.params.autoDismiss) {
            // Buttons that must not close the dialog call their listener directly.
            keepOpen(controller.positiveButton, BUTTON_POSITIVE, controller.params.positiveListener)
            keepOpen(controller.negativeButton, BUTTON_NEGATIVE, controller.params.negativeListener)
        }
    }

    private fun keepOpen(button: Button?, which: Int, listener: DialogInterface.OnClickListener?) {
        button?.setOnClickListener { listener?.onClick(this, which) }
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        controller.canceledOnTouchOutside = cancel
    }
}
