/*
 * Acts as a lazy factory: each invoke runs the one action selected by kind and returns its result
 * (Unit for kind 0). Kinds 0 to 3 call reportFullyDrawn, create the reporter, register a new
 * navigation callback, or build a SavedStateViewModelFactory from the intent extras. Any other
 * kind returns a new OnBackPressedDispatcher.
 */
package activity.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.r
import androidx.lifecycle.SavedStateViewModelFactory
import navigationevent.NavigationEventCallback
import view.traversal.LifecycleEventHandler

/** 按 kind 执行的 Activity 延迟初始化逻辑。 */
class ActivityInitializer(
    private val activity: ComponentActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.reportFullyDrawn()
        1 -> activity.createFullyDrawnReporter()
        2 -> NavigationEventCallback().also { activity.navigationEventDispatcher.addCallback(it) }
        3 -> SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
        else -> {
            val dispatcher = OnBackPressedDispatcher(ActivityTask(activity, 0))
            if (Build.VERSION.SDK_INT >= 33) {
                // Off the main thread the wiring is posted to a main-looper Handler; below API 33
                // the dispatcher is returned without either step.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Handler(Looper.getMainLooper()).post(r(11, activity, dispatcher))
                } else {
                    activity.lifecycle.a(LifecycleEventHandler(1, dispatcher, activity))
                }
            }
            dispatcher
        }
    }
}
