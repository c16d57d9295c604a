package app.overlay

import android.view.View
import android.view.WindowManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 担任新增 View 到 [windowManager] 中，并在设置的 [delayMillis] 毫秒之后，
 * 调用 [fallback]。
 * - [windowManager] 目标窗口管理器；
 * - [view] 窗口管理器需要新增的 View；
 * - [params] 窗口管理器 addView 方法需要的参数；
 * - [interceptTouch] 为 true 时对 [view] 调用 [StateMachine.attachSwipeListener]；
 * - [onAttached] 当 [view] 被添加到 [windowManager] 之后所执行的操作；
 * - [fallback] 当 [delayMillis] 毫秒之后待执行的函数；
 * - [scope] 协程范围。
 */
class OverlayAttach(
    private val windowManager: WindowManager,
    private val view: View,
    private val params: WindowManager.LayoutParams,
    private val interceptTouch: Boolean,
    private val onAttached: (View) -> Unit,
    private val delayMillis: Long,
    private val fallback: (View, Coroutine) -> Unit,
    private val scope: fq.d_2
) : suspend (CoroutineScope) -> Unit {

    /**
     * If adding the view or the delay fails with BadTokenException or IllegalStateException, the
     * error is printed and fallback never runs.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            windowManager.addView(view, params)
            if (interceptTouch) StateMachine.attachSwipeListener(
                view,
                Coroutine(view, windowManager, scope, 0)
            )
            onAttached.invoke(view)
            // The shared refs are set only after addView and onAttached succeed, so a failed
            // attach never replaces the current overlay's state.
            StateMachine.windowManagerRef = WeakReference(windowManager)
            StateMachine.viewRef = WeakReference(view)
            StateMachine.shownAt = System.currentTimeMillis()
            delay(delayMillis)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
            return
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return
        }

        // Kept in its own try so a failure in fallback is printed without affecting the view
        // already attached.
        try {
            fallback.invoke(view, Coroutine(view, windowManager, scope, 1))
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
