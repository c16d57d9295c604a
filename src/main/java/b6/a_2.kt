package b6

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * The interpolators of the dialogs' window animations, picked by [kind]; 1 (the only kind the app
 * builds, app.dialog.FlexWindowAction) is the standard fast-out-slow-in curve.
 */
class a_2(private val kind: Int) : Interpolator {

    private val curve: Interpolator = when (kind) {
        1 -> PathInterpolator(0.4f, 0f, 0.2f, 1f)
        else -> throw IllegalArgumentException("interpolator kind $kind is not built by the app")
    }

    override fun getInterpolation(input: Float): Float = curve.getInterpolation(input)
}
