/*
 * Draws a full-screen overlay panel with connection status, data balance, a direct-apps count and
 * four icon buttons. show() builds overlay window params, picks a bottom margin from the display
 * rotation, adds the view through the window manager, and reports true to stateListener. The
 * attached flag guards against adding the view twice. hide() removes the view and can report
 * false. launchApp() opens MainActivity and then hides the panel. onSizeChanged() reapplies the
 * bottom margin when the rotation has changed since the last one recorded.
 */
package com.welnorix.geniex.floating

import actions.ActionDispatcher
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.FloatingBallBinding
import editor.ime.ActionInvoker
import com.welnorix.geniex.R
import workmanager.UiUtils
import dimens.DimenUtils
import app.floating.FloatingBallClickListener
import app.overlay.Logger2
import app.overlay.NetworkState
import utils.DataFormatter
import app.util3.ViewFinder
import java.util.Locale

class FloatingBall(context: Context) : FrameLayout(context) {
    /**
     * Produces the WindowManager on first use; the wm getter casts it.
     */
    val wmLazy = lazy(ActionDispatcher(7, this))
    /**
     * Receives true after the panel is added, and false on hide only when the caller asks for it.
     */
    var stateListener: ActionInvoker? = null
    var attached = false
    val binding: FloatingBallBinding
    /**
     * Rotation used for the current bottom margin; onSizeChanged compares against it to spot a
     * turn of the device.
     */
    var displayRotation = Surface.ROTATION_0

    init {
        // Inflated without attaching and then added, so the root gets FrameLayout.LayoutParams;
        // show() and onSizeChanged() cast to that type to set bottomMargin.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.floating_view, this, false)
        addView(view)
        // Required children are looked up in order; the first missing one aborts construction
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
        val aDesc = ViewFinder.findView(R.id.a_desc, view) as TextView? ?: missing(R.id.a_desc)
        val aIcon = ViewFinder.findView(R.id.a_icon, view) as ImageView? ?: missing(R.id.a_icon)
        val aName = ViewFinder.findView(R.id.a_name, view) as TextView? ?: missing(R.id.a_name)
        val cIcon = ViewFinder.findView(R.id.c_icon, view) as ImageView? ?: missing(R.id.c_icon)
        val cText = ViewFinder.findView(R.id.c_text, view) as TextView? ?: missing(R.id.c_text)
        val layout = view as ConstraintLayout
        val dDesc = ViewFinder.findView(R.id.d_desc, view) as TextView? ?: missing(R.id.d_desc)
        val dIcon = ViewFinder.findView(R.id.d_icon, view) as ImageView? ?: missing(R.id.d_icon)
        val dName = ViewFinder.findView(R.id.d_name, view) as TextView? ?: missing(R.id.d_name)
        ViewFinder.findView(R.id.g_desc, view) as TextView? ?: missing(R.id.g_desc)
        val gIcon = ViewFinder.findView(R.id.g_icon, view) as ImageView? ?: missing(R.id.g_icon)
        ViewFinder.findView(R.id.g_name, view) as TextView? ?: missing(R.id.g_name)
        binding = FloatingBallBinding(layout, aDesc, aIcon, aName, cIcon, cText, dDesc, dIcon, dName, gIcon)
        // Starts with placeholder text ("--MB") until real stats arrive.
        updateStats(null, 0)
        // The panel background gets a plain click listener; each of the four icons gets a
        // throttled one.
        setOnClickListener(FloatingBallClickListener(this, 0))
        UiUtils.setThrottledClickListener(cIcon, FloatingBallClickListener(this, 1))
        UiUtils.setThrottledClickListener(dIcon, FloatingBallClickListener(this, 2))
        UiUtils.setThrottledClickListener(aIcon, FloatingBallClickListener(this, 3))
        UiUtils.setThrottledClickListener(gIcon, FloatingBallClickListener(this, 4))
    }

    private val wm: WindowManager get() = wmLazy.value as WindowManager

    /**
     * Does nothing if already attached, because adding the same view twice makes the window
     * manager throw.
     */
    fun show() {
        if (attached) {
            return
        }
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams.format = PixelFormat.RGBA_8888
        // Not focusable, so key input goes to other windows. Not touch-modal, so touches outside
        // this window's bounds pass to the windows behind it.
        layoutParams.flags =
            ((android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                    or android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.windowAnimations = R.style.floatingAnim
        // In portrait (rotation 0 or 180) the panel content sits 96 dp above the bottom; in
        // landscape the margin is 0.
        displayRotation = wm.getDefaultDisplay().getRotation()
        (binding.root.getLayoutParams() as FrameLayout.LayoutParams).bottomMargin =
            (if ((((displayRotation == Surface.ROTATION_0) || this.displayRotation == Surface.ROTATION_180))) DimenUtils.intDpToPixels(
                96
            ) else 0)
        // The status line is refreshed every time the panel is shown.
        updateStatus(NetworkState.isVsimUsingNormal())
        binding.balanceTitle.setText(R.string.balance_title)
        binding.subscriptionTitle.setText(R.string.subscription_title)
        // If the window manager rejects the view, the exception is swallowed: attached stays false
        // and the listener is not called.
        try {
            wm.addView(this, layoutParams)
            attached = true
            stateListener?.invoke(true)
        } catch (e: Exception) {
        }
    }

    /**
     * attached is cleared only when removeView succeeds. If removal throws, for example because
     * the view is not attached, the listener is not told.
     */
    fun hide(notifyListener:Boolean) {
        try {
            wm.removeView(this)
            attached = false
            if (notifyListener)
                stateListener?.invoke(false)
        } catch (e: Exception) {
        }
    }

    /** Takes the ball off the screen (App does this when an activity starts). */
    fun dismiss(notifyListener: Boolean) = hide(notifyListener)

    fun updateStatus(connected: Boolean) {
        if (connected) {
            binding.statusIcon.setImageResource(R.drawable.floating_view_connect)
            binding.statusText.setText(R.string.status_connected)
        } else {
            binding.statusIcon.setImageResource(R.drawable.floating_view_normal)
            binding.statusText.setText(R.string.status_disconnected)
        }
    }

    /**
     * A null balance shows placeholders for both fields. Otherwise the balance is formatted as
     * bytes. The plural form is chosen with a quantity of at least 1, but the real count is what
     * gets formatted: direct = 0 uses the form for 1 and prints 0.
     */
    fun updateStats(balance: Long?, direct: Int) {
        if (balance == null) {
            binding.balanceAmount.setText(DataFormatter.formatText("--MB"))
            binding.appsCount.setText(DataFormatter.formatText(resources.getString(R.string.direct_apps_hold)))
        } else {
            binding.balanceAmount.setText(DataFormatter.formatText(DataFormatter.formatBytes(balance)))
            binding.appsCount.setText(
                DataFormatter.formatText(
                    String.format(
                        Locale.ENGLISH,
                        getContext().getResources()
                            .getQuantityString(R.plurals.direct_apps, if (direct > 1) direct else 1),
                        direct
                    )
                )
            )
        }
    }

    /** Opens [link] in the app (the panel's buttons' deep links). */
    fun openDeepLink(link: String) = launchApp(link)

    /**
     * Starts MainActivity by explicit component. NEW_TASK is needed because the context here is
     * not an activity. The "app" extra is added only when app is non-null, while "from" is always
     * "fb". A failed start is logged. The panel is hidden either way, without notifying
     * stateListener.
     */
    fun launchApp(app: String?) {
        val intent = Intent()
        intent.setClassName("com.welnorix.geniex", "com.welnorix.geniex.MainActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (app != null) {
            intent.putExtra("app", app)
        }
        intent.putExtra("from", "fb")
        try {
            getContext().startActivity(intent)
        } catch (e: Exception) {
            Logger2.logThrowable("floating", "launch", e)
        }
        hide(false)
    }

    /**
     * Recomputes the bottom margin only when the rotation really changed, using the same
     * portrait/landscape rule as show().
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (displayRotation != wm.getDefaultDisplay().getRotation()) {
            displayRotation = wm.getDefaultDisplay().getRotation()
            (binding.root.getLayoutParams() as FrameLayout.LayoutParams).bottomMargin =
                (if ((((displayRotation == Surface.ROTATION_0) || this.displayRotation == Surface.ROTATION_180))) DimenUtils.intDpToPixels(
                    96
                ) else 0)
        }
    }
}
