/*
 * Bundles one animation's target view, optional property, start and end values, duration and
 * interpolator.
 */
package animation

import android.util.Property
import android.view.View
import android.view.animation.Interpolator

class AnimationParams(
    val target: View,
    val property: Property<*, *>?,
    val startValue: Float,
    val endValue: Float,
    val duration: Float,
    val interpolator: Interpolator
)
