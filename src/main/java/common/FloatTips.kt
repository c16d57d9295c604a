package common

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows a view as a floating tip at the top of the activity's content for a few seconds; it is
 * removed early when the owner is destroyed.
 */
object FloatTips {
    private const val SHOW_MILLIS = 3000L

    fun show(activity: Activity, owner: LifecycleOwner, view: View, onDismiss: (() -> Unit)?) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP
        )
        content.addView(view, params)
        var removed = false
        val remove = Runnable {
            if (!removed) {
                removed = true
                content.removeView(view)
                onDismiss?.invoke()
            }
        }
        view.postDelayed(remove, SHOW_MILLIS)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                view.removeCallbacks(remove)
                remove.run()
            }
        })
    }
}
