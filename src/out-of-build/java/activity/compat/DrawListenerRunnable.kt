/*
 * Runs a queued task on a draw of the activity's decor view. execute stores the task and forces a
 * redraw while the listener is attached. onDraw runs the task once, then detaches the listener
 * after the reporter has reported, or after a timeout passes with nothing queued. Detaching
 * happens by posting this Runnable, so run removes the listener outside the draw pass.
 */
package activity.compat

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import app.tasks.TaskRunnable

/**
 * 从一帧绘制到下一帧绘制延迟执行 Runnable。
 * */
class DrawListenerRunnable(
    private val activity: ComponentActivity
) : ReportFullyDrawnExecutor, ViewTreeObserver.OnDrawListener, Runnable {

    private var pendingRunnable: Runnable? = null

    // Whether the draw listener is currently registered
    private var postedOnDraw = false

    /**
     * The deadline is fixed at construction: an object created at uptime 5000 ms gets 15000, and
     * any empty draw after that detaches the listener.
     */
    private val timeoutMillis = SystemClock.uptimeMillis() + 10_000L

    // Registers the draw listener once
    fun attachToView(view: View) {
        if (!postedOnDraw) {
            postedOnDraw = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        pendingRunnable = runnable
        val decorView = activity.window.decorView
        if (postedOnDraw) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            decorView.postOnAnimation(TaskRunnable(15, this))
        }
    }

    override fun onDraw() {
        if (pendingRunnable != null) {
            pendingRunnable!!.run()
            pendingRunnable = null
            val fullyDrawnReporter = activity.fullyDrawnReporter
            // Android rejects removing an OnDrawListener from inside onDraw, which is why removal
            // is posted rather than done here.
            val reported = synchronized(fullyDrawnReporter.lock) { fullyDrawnReporter.reported }
            if (reported) {
                postedOnDraw = false
                // Unregister the listener the next time we get a chance
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > timeoutMillis) {
            postedOnDraw = false
            // Unregister the listener the next time we get a chance
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
