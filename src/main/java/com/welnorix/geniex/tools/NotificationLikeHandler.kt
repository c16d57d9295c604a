package com.welnorix.geniex.tools

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows a view over the activity's content like a heads-up notification: it slides in at the top
 * (or fades in at the centre), stays for [SHOW_MILLIS] and goes away again, or at once when the
 * owner is destroyed. One such view shows per activity; a new one replaces the old.
 */
object NotificationLikeHandler {
    const val SHOW_MILLIS = 3000L
    private const val ANIM_MILLIS = 250L
    private const val TAG_KEY = "notification_like"

    /** At the top; a tap on the view runs [onClick] and hides it. */
    @JvmStatic
    fun hangUp(activity: Activity, owner: LifecycleOwner, view: View, onClick: (() -> Unit)? = null) {
        attach(activity, owner, view, Gravity.TOP or Gravity.CENTER_HORIZONTAL, onClick)
    }

    @JvmStatic
    fun show(activity: Activity, owner: LifecycleOwner, view: View) {
        attach(activity, owner, view, Gravity.TOP or Gravity.CENTER_HORIZONTAL, null)
    }

    @JvmStatic
    fun showCentered(activity: Activity, owner: LifecycleOwner, view: View) {
        attach(activity, owner, view, Gravity.CENTER, null)
    }

    private fun attach(activity: Activity, owner: LifecycleOwner, view: View, gravity: Int, onClick: (() -> Unit)?) {
        if (activity.isFinishing || owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<View>(TAG_KEY)?.let { content.removeView(it) }
        (view.parent as? ViewGroup)?.removeView(view)
        view.tag = TAG_KEY
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity
        )
        content.addView(view, params)

        val fromTop = gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP
        view.alpha = 0f
        if (fromTop) view.translationY = -view.resources.displayMetrics.density * 48
        view.animate().alpha(1f).translationY(0f).setDuration(ANIM_MILLIS).start()

        var removed = false
        val remove = Runnable {
            if (!removed) {
                removed = true
                view.animate().cancel()
                (view.parent as? ViewGroup)?.removeView(view)
            }
        }
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) remove.run()
        }
        owner.lifecycle.addObserver(observer)
        if (onClick != null) {
            view.setOnClickListener {
                onClick()
                remove.run()
            }
        }
        view.postDelayed({
            owner.lifecycle.removeObserver(observer)
            if (!removed) {
                view.animate().alpha(0f).setDuration(ANIM_MILLIS).withEndAction(remove).start()
            }
        }, SHOW_MILLIS)
    }
}
