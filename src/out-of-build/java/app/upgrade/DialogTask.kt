/*
 * Runs one of two jobs on a single Runnable, picked by classId, which each constructor sets:
 * showing an upgrade prompt dialog on an Activity, or running background text measurement inside a
 * mutable snapshot. Every payload is kept in an Any field and cast back in run(), so each
 * constructor's field placement must match the casts in its branch. The dialog job stores a weak
 * reference to the shown dialog on the UpgradeManager.
 */
package app.upgrade

import android.app.Activity
import android.app.Dialog
import android.os.Trace
import android.text.TextUtils
import androidx.lifecycle.d1_2
import app.balance.DialogClickHandler
import app.cache.CacheLease
import app.cache.CacheRegistry
import app.cache.MutableSnapshot
import app.geometry.BalanceViewModel
import app.geometry.TextMeasureOptions
import app.internal.TaggedLambda0
import app.text.ApiException
import app.text.FragmentCallback
import app.text.TextStyle2
import app.typeface.TextLayoutInput
import app.util3.RoomBuilders
import com.welnorix.geniex.R
import java.lang.ref.WeakReference

class DialogTaskUnreached : Runnable {

    /**
     * Set to 0 by the dialog constructor and 1 by the measurement constructor; run() treats any
     * value other than 0 as the measurement job.
     */
    @JvmField
    val classId: Int

    @JvmField
    val owner: Any

    @JvmField
    val activity: Any

    @JvmField
    val title: Any?

    @JvmField
    val message: Any?

    @JvmField
    val installAction: Any?

    @JvmField
    val laterAction: Any?

    constructor(owner: UpgradeManager, activity: Activity, title: String?, message: String?, installAction: TaggedLambda0?, laterAction: String?) {
        this.classId = 0
        this.owner = owner
        this.activity = activity
        this.title = title
        this.message = message
        this.installAction = installAction
        this.laterAction = laterAction
    }

    constructor(style: TextStyle2, state: BalanceViewModel, list: List<*>?, apiError: ApiException, textMeasureOptions: TextMeasureOptions, textLayoutInput: TextLayoutInput) {
        this.classId = 1
        this.owner = style
        this.activity = state
        this.title = list
        this.message = apiError
        // The measurement options go into laterAction and the layout input into installAction, and
        // run() reads them back from those same fields.
        this.laterAction = textMeasureOptions
        this.installAction = textLayoutInput
    }

    override fun run() {
        when (classId) {
            0 -> {
                val upgradeManager = owner as UpgradeManager
                val host = activity as Activity
                val dialogTitle = title as String?
                val dialogMessage = message as String?
                val install = installAction as TaggedLambda0?
                val later = laterAction as String?
                val storeBuilder = RoomBuilders.createStore(host)
                storeBuilder.setTitle(dialogTitle)
                // A null or empty message falls back to the string resource, so "" shows the
                // resource text instead of a blank body.
                val text: String? = if (TextUtils.isEmpty(dialogMessage)) {
                    host.getString(R.string.install_comform_message)
                } else {
                    dialogMessage
                }
                storeBuilder.setMessage(text)
                storeBuilder.setNegativeButton(R.string.upgrade_dialog_install, DialogClickHandler(4, install))
                storeBuilder.setPositiveButton(R.string.upgrade_dialog_later, DialogClickHandler(5, later))
                val dialog = storeBuilder.createAndShowDialog()
                // A weak reference lets the manager reach the dialog without keeping it, or its
                // Activity, alive.
                upgradeManager.dialogRef = WeakReference<Dialog>(dialog)
            }
            else -> {
                val layout = owner as TextStyle2
                val state = activity as BalanceViewModel
                val items = title as List<*>?
                val apiError = message as ApiException
                val textMeasureOptions = laterAction as TextMeasureOptions
                val textLayoutInput = installAction as TextLayoutInput
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Measurement runs inside a mutable snapshot that is applied afterwards
                    val current = CacheRegistry.current()
                    // Only a MutableSnapshot can produce a child mutable snapshot, so any other
                    // current snapshot ends the job with an exception.
                    val snapshot = (current as? MutableSnapshot)?.takeMutable(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    try {
                        // enter() returns the previous snapshot, and the finally block restores it
                        // so the thread's current snapshot is reset even if measurement throws.
                        val previous = snapshot.enter()
                        try {
                            val style = FragmentCallback.resolve(layout, state)
                            // A null list is replaced with an empty one before measuring.
                            val list = items ?: emptyList<Any>()
                            d1_2(apiError, style, list, textMeasureOptions, textLayoutInput).i()
                        } finally {
                            CacheLease.restore(previous)
                        }
                    } catch (e: Throwable) {
                        snapshot.dispose()
                        throw e
                    }
                    // Changes are applied only after measurement succeeds, and the result of the
                    // apply is checked before the snapshot is disposed.
                    snapshot.applyChanges().check()
                    snapshot.dispose()
                } finally {
                    // Closing the trace section in finally keeps begin and end paired, including
                    // when an exception escapes.
                    Trace.endSection()
                }
            }
        }
    }
}
