/*
 * Builds and shows the bottom upgrade prompt for a Version when invoked as a function. onConfirm
 * gets true before the dialog is built and false when the dialog is dismissed, so the caller can
 * track whether the prompt is up. Forced versions hide Later and cannot be cancelled. Upgrade
 * dismisses the dialog and then calls openUpgrade. After showing, the day is stored under
 * up_dialog, an event is tracked, and the owner keeps a weak reference to the dialog.
 */
package app.upgrade4

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.overlay.EventTracker
import app.store.KeyValueStore
import com.welnorix.geniex.R
import com.welnorix.upgrade.Version
import java.lang.ref.WeakReference
import workmanager.dpToPx
import workmanager.dpToPxInt
import workmanager.gone
import workmanager.visible

class ShowUpgradeDialog(
    val owner: UpgradeViewModel,
    val onConfirm: (Boolean) -> Unit,
    val activity: AppCompatActivity,
    val version: Version
) : () -> Unit {
    override fun invoke() {
        // Marks the prompt as opening; the matching false comes only from the dismiss listener
        // attached below.
        onConfirm(true)
        val versionName: String = version.versionName
        val versionSize: String? = version.size
        val upgradeSummary: String? = version.text
        val forced: Boolean = version.isForceUpdate()
        class OnDismissListener(private val onConfirm: (Boolean) -> Unit) :
            DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                onConfirm(false)
            }
        }
        val onUpgrade: () -> Unit = { openUpgrade(activity) }

        @SuppressLint("InflateParams")
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.upgrade_dialog, null).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On API 30 and later the bottom inset shows whether a navigation bar is
                    // present: 16 dp bottom padding with one, 28 dp without. Older versions keep
                    // the layout's own padding.
                    val hasNavigationBar = this@ShowUpgradeDialog.activity.window.decorView
                        .rootWindowInsets
                        .getInsets(WindowInsets.Type.navigationBars()).bottom > 0
                    setPaddingRelative(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        dpToPxInt(if (hasNavigationBar) 16 else 28))
                }
            }

        val dialog = AlertDialog.Builder(activity)
            .setView(contentView)
            .create().apply {
                // Touching outside never closes the dialog; cancelable is set again below
                // according to forced.
                this.setCancelable(false)
                this.setCanceledOnTouchOutside(false)
                // A transparent window leaves only the rounded container visible, and the dialog
                // is anchored to the bottom of the screen.
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                window?.setGravity(Gravity.BOTTOM)
            }
        with(contentView.findViewById<View>(R.id.container)) {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dpToPx(20f)
                setColor(activity.getColor(R.color.dl_upgrade_dg))
            }.let {
                background = it
            }
        }

        with(contentView.findViewById<TextView>(R.id.version)) {
            text = activity.getString(R.string.upgrade_version, versionName)
        }
        with(contentView.findViewById<TextView>(R.id.size)) {
            if (!versionSize.isNullOrEmpty()) {
                //如果不为空,需要加上空格和单位，如：200 MB
                val unit: CharSequence =
                    versionSize.runCatching {
                        // The last two characters are split off as the unit, so "200MB" becomes
                        // "200 MB". A one-character string makes subSequence throw, and the raw
                        // value is shown instead.
                        subSequence(0, length - 2).toString() + " " + subSequence(
                            length - 2,
                            length
                        )
                    }.getOrElse { versionSize }
                text = activity.getString(R.string.upgrade_package_size, unit)
            } else {
                visibility = View.GONE
            }
        }
        with(contentView.findViewById<TextView>(R.id.detail)) {
            // A null or empty version text falls back to a generic summary that names the version.
            text = if (TextUtils.isEmpty(upgradeSummary)) activity.getString(
                R.string.upgrade_dialog_summary,
                versionName
            ) else upgradeSummary
        }
        with(contentView.findViewById<View>(R.id.later)) {
            setOnClickListener {
                dialog.dismiss()
            }
        }
        contentView.findViewById<View>(R.id.upgrade).setOnClickListener {
            // The dialog is closed before the upgrade starts, and its dismiss listener still
            // reports false.
            dialog.dismiss()
            onUpgrade()
        }
        // A forced version hides Later and its divider and Back cannot close the dialog, so
        // Upgrade is the only way out. Otherwise Back cancels, which also counts as a dismiss.
        if (forced) {
            contentView.findViewById<View>(R.id.later).gone()
            contentView.findViewById<View>(R.id.divider).gone()
            dialog.setCancelable(false)
        } else {
            contentView.findViewById<View>(R.id.later).visible()
            dialog.setCancelable(true)
        }
        dialog.setOnDismissListener(OnDismissListener(onConfirm))
        dialog.show()

        // 记录弹窗打开的日期
        KeyValueStore.instance.putString("up_dialog",
            DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
        EventTracker.track("Upgrade Download")
        // A weak reference lets the owner reach the open dialog without keeping it and its
        // activity alive.
        this.owner.dialogReference = WeakReference(dialog)
    }
}
