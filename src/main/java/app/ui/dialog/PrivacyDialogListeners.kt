package app.ui.dialog

import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.privacy.PrivacyDialogFragment
import app.traffic.ShortcutHelper
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.R
import config.AppConfig
import java.lang.ref.WeakReference

/**
 * The privacy dialog's buttons. Cancel declines (unless the dialog may not be cancelled while the
 * screen is pinned); OK accepts, marks the home guide seen unless it is skipped, saves the policy
 * state and starts the main screen. The fragment is held weakly, so a pending click does not keep
 * it alive.
 */
class ClickDispatcher(privacyDialogFragment: PrivacyDialogFragment) : View.OnClickListener {

    private val fragmentRef = WeakReference(privacyDialogFragment)

    override fun onClick(view: View) {
        val fragment = fragmentRef.get() ?: return
        when (view.id) {
            R.id.mbtnCancel -> {
                if (fragment.isCancelable || !PrivacyDialogFragment.checkScreenPinned(fragment)) {
                    fragment.dismissAllowingStateLoss()
                    PrivacyDialogFragment.globalConfigHolder?.onCancel()
                }
            }
            R.id.mbtnOk -> {
                // OK always dismisses. Without a config holder, nothing else runs.
                fragment.dismissAllowingStateLoss()
                val holder = PrivacyDialogFragment.globalConfigHolder ?: return
                if (!holder.skipGuide) {
                    AppConfig.setGuideShown(true)
                }
                // The policy state is saved before the main activity is launched.
                ShortcutHelper.savePolicyState(0, false)
                (holder.host as LaunchActivity).launchMainActivity()
            }
        }
    }
}

/**
 * Fits a stacked button's label on one line: once the button is laid out, a label that wraps is
 * shrunk by the share of the width it lacks.
 */
class ButtonLayoutListener(
    private val fragment: PrivacyDialogFragment,
    private val button: TextView,
    private val maxLines: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        button.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (!fragment.isAdded || button.lineCount <= 1) return
        val available = button.width - button.totalPaddingLeft - button.totalPaddingRight
        val needed = button.paint.measureText(button.text.toString())
        if (available <= 0 || needed <= available) return
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.textSize * available / needed)
        button.maxLines = maxLines
    }
}
