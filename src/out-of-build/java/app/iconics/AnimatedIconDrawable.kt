/*
 * Drawable that lets a list of animation processors act around the base drawing. Each draw calls
 * every processor's pre-draw hook in list order, draws the icon, then calls the post-draw hooks in
 * reverse, so the first processor wraps all the others. attachToView moves a listener from any
 * view held before to the given one, which it holds through a WeakReference.
 */
package app.iconics

import android.content.res.Resources
import android.graphics.Canvas
import android.view.View
import app.assets.r2_2
import com.mikepenz.iconics.animation.IconicsAnimationProcessor
import java.lang.ref.WeakReference
import java.util.Collections

class AnimatedIconDrawable(
    res: Resources,
    theme: Resources.Theme?
) : tg.d_2(res, theme) {

    val processors = ArrayList<IconicsAnimationProcessor>()

    override fun draw(canvas: Canvas) {
        val processors = this.processors
        for (processor in processors) {
            processor.processPreDraw(canvas, c, f, e, d)
        }

        super.draw(canvas)

        // Reversing a copy leaves processors unchanged; with [A, B, C] the order is pre A, B, C,
        // then the draw, then post C, B, A.
        val orderedProcessors = if (processors.size <= 1) {
            processors.toList()
        } else {
            // make sure the processors are in reverse order
            val list = processors.toMutableList()
            Collections.reverse(list)
            list
        }
        for (processor in orderedProcessors) {
            processor.processPostDraw(canvas)
        }
    }

    fun attachToView(view: View) {
        val runner = wh.a_2(6)
        val listener = runner.d as r2_2
        runner.c = null
        val reference = runner.b as WeakReference<*>?
        if (reference != null) {
            val attachedView = reference.get() as View?
            attachedView?.removeOnAttachStateChangeListener(listener)
            reference.clear()
        }
        runner.b = null
        runner.a = false
        runner.b = WeakReference(view)
        runner.c = this
        // A listener added to a view that is already attached gets no attach callback, so it is
        // called directly here first.
        if (view.isAttachedToWindow) {
            listener.onViewAttachedToWindow(view)
        }
        view.addOnAttachStateChangeListener(listener)
    }
}
