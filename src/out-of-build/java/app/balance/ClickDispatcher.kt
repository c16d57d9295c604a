/*
 * Adapts one callback to a one-argument function: invoke casts its argument to the type the chosen
 * kind expects and passes it on. Most kinds return Unit; kind 3 returns the callback's own result
 * and the fallback branch returns the value it built. A value of the wrong type throws
 * ClassCastException. Every kind except 1 and 4 needs a non-null callback, or the !! throws
 * NullPointerException.
 */
package app.balance

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.faq.FaqItem
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.PointExchangeItem

// Several small lambdas merged into one class; kind selects the body that runs.
class ClickDispatcher(
    @JvmField val callback: ((Any?) -> Any?)?,
    @JvmField val kind: Int
) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        when (kind) {
            0 -> {
                callback!!.invoke(value as Int)
                return Unit
            }
            1 -> {
                val view = value as View
                // Fades the view in from fully transparent while it slides down from one
                // hang_up_view_height above its resting place to 0, both running together over 300
                // ms.
                val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
                val slideIn = ObjectAnimator.ofFloat(
                    view,
                    "translationY",
                    -view.resources.getDimension(R.dimen.hang_up_view_height),
                    0.0f
                )
                val set = AnimatorSet()
                set.duration = 300L
                set.playTogether(fadeIn, slideIn)
                set.start()
                // The animator runs asynchronously, so the callback runs as soon as the animation
                // starts, not when it ends.
                callback?.invoke(view)
                return Unit
            }
            2 -> {
                callback!!.invoke(value as Long)
                return Unit
            }
            3 -> {
                // Kinds 2 and 3 both take a Long, but only this one hands the callback's result
                // back to the caller.
                val result = callback!!.invoke(value as Long)
                return result
            }
            4 -> {
                val flag = value as Boolean
                // Unlike most kinds, a null callback is allowed here and the click is simply
                // dropped.
                callback?.invoke(flag)
                return Unit
            }
            5 -> {
                callback!!.invoke(value as String)
                return Unit
            }
            6 -> {
                callback!!.invoke(value as String)
                return Unit
            }
            7 -> {
                callback!!.invoke((value as q3.y_2).a.b)
                return Unit
            }
            8 -> {
                callback!!.invoke(value as FaqItem)
                return Unit
            }
            9 -> {
                callback!!.invoke(value as PointExchangeItem)
                return Unit
            }
            else -> {
                // Registers the id of the newly created snapshot while holding the shared lock.
                val snapshot = callback!!.invoke(value as z1.j_2) as z1.f_2
                synchronized(z1.k_2.c) {
                    z1.k_2.d = z1.k_2.d.g(snapshot.g())
                }
                return snapshot
            }
        }
    }
}
