package app.upgrade.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.host.KeyExitListener
import app.util4.UpgradeManager
import com.google.gson.Gson
import com.transsion.upgradesdk.bean.UpgradeData
import com.welnorix.geniex.R

/**
 * The upgrade prompt as a centred dialog: "update" starts the download (DialogButtonListener 1),
 * the other button leaves (exit for a forced update, later otherwise; DialogButtonListener 0).
 * Arguments: cancelButtonTextColor, confirmButtonTextColor, dialogStyle, isManualClick.
 */
class UpgradeDialogFragment : DialogFragment() {
    /** The upgrade on offer; set before the dialog is shown, and kept in the saved state for a recreated dialog. */
    lateinit var upgradeData: UpgradeData

    /** Where the prompt was opened from, reported with every button. */
    var trackingId: Any? = null

    val trackSource: Any? get() = trackingId

    /** Whether the user asked for the check (argument isManualClick). */
    val checkState: Lazy<Boolean> = lazy { DialogArgsLambda(this, 4).invoke() == true }

    val isManualCheck: Lazy<Boolean> get() = checkState

    private val cancelColor: Lazy<Any?> = lazy(DialogArgsLambda(this, 0))
    private val confirmColor: Lazy<Any?> = lazy(DialogArgsLambda(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("upgradeData")?.let { upgradeData = Gson().fromJson(it, UpgradeData::class.java) }
        isCancelable = false
        UpgradeManager.getInstance().dialogFragment = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateUpgradePrompt(
            inflater, container, upgradeData, cancelColor.value, confirmColor.value,
            DialogButtonListener(this, 0), DialogButtonListener(this, 1),
        )

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("upgradeData", Gson().toJson(upgradeData))
    }

    override fun onStart() {
        super.onStart()
        dialog?.setOnKeyListener(KeyExitListener(1, this))
    }

    /** Closes the prompt; [allowStateLoss] also when the activity already saved its state. */
    fun dismissDialog(allowStateLoss: Boolean, keepReference: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
        val manager = UpgradeManager.getInstance()
        if (!keepReference && manager.dialogFragment === this) manager.dialogFragment = null
    }
}

/**
 * The prompt's view, shared by the dialog and the sheet: the cancel button reads "exit" for a
 * forced update and "later" otherwise; the colours are the caller's arguments, when given.
 */
internal fun inflateUpgradePrompt(
    inflater: LayoutInflater,
    container: ViewGroup?,
    upgradeData: UpgradeData,
    cancelColor: Any?,
    confirmColor: Any?,
    onCancel: View.OnClickListener,
    onConfirm: View.OnClickListener,
): View {
    val view = inflater.inflate(R.layout.upgrade_sdk_dialog, container, false)
    val cancel = view.findViewById<TextView>(R.id.tv_upgrade_cancel)
    val confirm = view.findViewById<TextView>(R.id.tv_upgrade_confirm)
    cancel.setText(if (upgradeData.isForceUpdate) R.string.upgrade_exit else R.string.upgrade_later)
    (cancelColor as Int?)?.let { cancel.setTextColor(it) }
    (confirmColor as Int?)?.let { confirm.setTextColor(it) }
    cancel.setOnClickListener(onCancel)
    confirm.setOnClickListener(onConfirm)
    return view
}
