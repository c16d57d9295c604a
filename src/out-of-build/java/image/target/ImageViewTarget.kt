package image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.f_2
import image.ImageResult
import image.toDrawable
import target.Target

/**
 * A [Target] that sets the result on an [ImageView].
 */
open class ImageViewTarget(
    final override val view: ImageView,
) : Target, f_2, ViewTargetListener {

    /** Whether an [Animatable] drawable should currently be running. */
    var isRunning = false

    override val drawable: Drawable? get() = view.drawable

    /**
     * Sets isRunning before updateAnimation, so this drawable and any later one set through
     * updateResult will animate.
     */
    final override fun A(owner: LifecycleOwner) {
        isRunning = true
        updateAnimation()
    }

    final override fun onError(result: ImageResult?) = updateResult(result)

    final override fun onStart(result: ImageResult?) = updateResult(result)

    final override fun onSuccess(result: ImageResult) = updateResult(result)

    /**
     * Clears isRunning so the current Animatable stops and later drawables stay stopped until A
     * runs again.
     */
    final override fun u(owner: LifecycleOwner) {
        isRunning = false
        updateAnimation()
    }

    /**
     * Set the result drawable on this view.
     *
     * Subclasses can override this method to change how the result drawable is set.
     */
    open fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    /** Start or stop the [Animatable], if one is set as the drawable. */
    fun updateAnimation() {
        (drawable as? Animatable)?.apply {
            if (this@ImageViewTarget.isRunning) start() else stop()
        }
    }

    /** Update the image drawable with the result. */
    fun updateResult(result: ImageResult?) {
        // A null result gives a null drawable, which clears the view. The old Animatable is
        // stopped before it is replaced, and the new one starts only if isRunning is set.
        val newDrawable = result?.toDrawable(view.resources)
        (drawable as? Animatable)?.stop()
        setDrawable(newDrawable)
        updateAnimation()
    }

    /**
     * Equality and hash depend only on the view, so two targets for the same ImageView are equal.
     */
    final override fun equals(other: Any?) = this === other ||
        other is ImageViewTarget && view == other.view

    final override fun hashCode() = view.hashCode()

    final override fun toString() = "ImageViewTarget(view=$view)"
}
