package popup

import android.content.Context
import com.welnorix.velmevia.dialog.BasePopupDialog

/** Hears that a popup of the shop was dismissed, with the model it showed. */
interface PopupDialogListener {
    fun onPopupDismiss(dialog: BasePopupDialog, popupsModel: PopupsModel)
}

/** Makes the popup dialogs of the models it supports; the manager asks its handlers in order. */
interface PopupDialogHandler {
    fun supports(popupsModel: PopupsModel): Boolean

    fun createDialog(context: Context, popupsModel: PopupsModel): BasePopupDialog?
}

/** Work a popup waits for before it may show, such as loading its data. */
interface LongTimeTask {
    /** [listener] hears when the work ends. */
    fun setListener(listener: LongTimeTaskListener)

    fun start()

    /** Stops the work and forgets the listener. */
    fun clear()
}

interface LongTimeTaskListener {
    fun onLongTimeTaskFinished(longTimeTask: LongTimeTask, popupsModel: PopupsModel)
}
