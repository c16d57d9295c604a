package app.upgrade.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.host.KeyExitListener
import app.util4.UpgradeManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.transsion.upgradesdk.bean.UpgradeData

/**
 * The upgrade prompt as a bottom sheet, with the same buttons as UpgradeDialogFragment
 * (FragmentButtonListener 1: update, 0: exit or later).
 */
class UpgradeSheetFragment : BottomSheetDialogFragment() {
    /** The upgrade on offer; set before the sheet is shown, and kept in the saved state for a recreated sheet. */
    lateinit var upgradeData: UpgradeData

    /** Where the prompt was opened from, reported with every button. */
    var trackingId: Any? = null

    val trackSource: Any? get() = trackingId

    /** Whether the user asked for the check (argument isManualClick). */
    val checkState: Lazy<Boolean> = lazy { FragmentArgsLambda(this, 4).invoke() == true }

    val isManualCheck: Lazy<Boolean> get() = checkState

    private val cancelColor: Lazy<Any?> = lazy(FragmentArgsLambda(this, 0))
    private val confirmColor: Lazy<Any?> = lazy(FragmentArgsLambda(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("upgradeData")?.let { upgradeData = Gson().fromJson(it, UpgradeData::class.java) }
        isCancelable = false
        UpgradeManager.getInstance().sheetFragment = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateUpgradePrompt(
            inflater, container, upgradeData, cancelColor.value, confirmColor.value,
            FragmentButtonListener(this, 0), FragmentButtonListener(this, 1),
        )

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("upgradeData", Gson().toJson(upgradeData))
    }

    override fun onStart() {
        super.onStart()
        dialog?.setOnKeyListener(KeyExitListener(2, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        val manager = UpgradeManager.getInstance()
        if (manager.sheetFragment === this) manager.sheetFragment = null
    }
}
