/*
 * Builds a new float ValueAnimator on each call, reading the view's a at that moment: type 0 runs
 * from a down to 0, and every other type runs from 0 up to a.
 */
package widget.loading

import android.animation.ValueAnimator
import com.transsion.widgetslib.view.OSLoadingView
import kotlin.jvm.internal.Lambda

class LoadingAnimatorSupplier(private val loadingView: OSLoadingView, private val type: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any {
        return if (type != 0) {
            ValueAnimator.ofFloat(0f, loadingView.a)
        } else {
            ValueAnimator.ofFloat(loadingView.a, 0f)
        }
    }
}
