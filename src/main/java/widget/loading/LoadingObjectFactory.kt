/*
 * Zero-argument factory that returns a new object on each call, picked by type: 0 gives a float
 * animator from 0 to 2π (one full turn in radians), 1 gives a new Paint, and any other value gives
 * a new Path. The companion holds one shared factory for each of these three types.
 */
package widget.loading

import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.Path
import kotlin.jvm.internal.Lambda

class LoadingObjectFactory(arity: Int, private val type: Int) : Lambda<Any?>(arity), Function0<Any?> {

    companion object {
        val ANIMATOR_FACTORY = LoadingObjectFactory(0, 0)
        val PAINT_FACTORY = LoadingObjectFactory(0, 1)
        val PATH_FACTORY = LoadingObjectFactory(0, 2)
    }

    override fun invoke(): Any {
        return if (type != 0) {
            if (type != 1) {
                Path()
            } else {
                Paint()
            }
        } else {
            ValueAnimator.ofFloat(0f, (Math.PI * 2).toFloat())
        }
    }
}
