/*
 * Holds a kind code and one target object picked by the constructor, and each method casts target
 * to the type it needs, so a method works only on an instance built with a matching target. The
 * secondary constructors fix the code: 5 wraps a review backend, 10 a pager holder around a text
 * view, 12 a long list copied from an array. The methods serve callbacks for velocity, task
 * completion, paging, availability, review launch and window insets. The companion builds one
 * shared review backend under a lock and wraps it.
 */
package app.ui.wrapper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import arrays.ArrayCopier
import binding.AdLifecycle
import buffers.BundleBuffer
import collection.LongList
import commands.Disposable
import errors.Errors
import app.events.EncryptedEventFile
import app.events.Inner
import events.SuccessListener
import fling.FlingDecay
import kotlin.concurrent.withLock
import layout.LayoutParamsBehavior
import lists.ObjectList
import logging.Logger2
import packing.FloatPacking
import pager.PagerHolder
import review.ReviewBackend
import review.ReviewInfo
import review.ServiceLocator
import androidx.compose.runtime.State
import runtime.States
import app.startup.Slot
import tasks.CompletedTask
import tasks.TaskListener
import text.CodePointBreaker
import units.Velocity
import app.upgrade.HeaderHolder
import view.traversal.InsetsListener
import view.traversal.WindowInsetsWrapper

class ViewWrapperUnreached : Disposable, SuccessListener<Void?>, AdLifecycle, InsetsListener {
    val kind: Int
    /**
     * Kept mutable because the array and kind-only constructors replace it after delegating with
     * null.
     */
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(backend: ReviewBackend) : this(5, backend)

    constructor(view: TextView) : this(10, PagerHolder(view))

    /**
     * A null array gives an empty list with room for 16; otherwise the values are copied first, so
     * later writes to the caller's array do not reach the list.
     */
    constructor(ls: LongArray?) : this(12, null) {
        var newInstance: LongList
        if (ls == null) {
            newInstance = LongList(16)
        } else {
            val lsCopy = ls.copyOf()
            newInstance = LongList(lsCopy.size)
            // Appends the copied values at the end, growing the backing array when needed.
            val index = newInstance.size
            if (index < 0) {
                Errors.throwIndexOutOfBounds("")
            }
            if (lsCopy.size != 0) {
                val requiredCapacity = lsCopy.size + index
                val content = newInstance.content
                if (content.size < requiredCapacity) {
                    // Grows to the larger of the needed size and one and a half times the current
                    // capacity, so capacity 10 with 12 needed becomes max(12, 15) = 15.
                    newInstance.content = content.copyOf(maxOf(requiredCapacity, content.size * 3 / 2))
                }
                val destination = newInstance.content
                val currentSize = newInstance.size
                // Would shift values at or after index right by the inserted count; here index
                // equals size, so nothing moves and the copy is a plain append.
                if (index != currentSize) {
                    ArrayCopier.copy(destination, destination, lsCopy.size + index, index, currentSize)
                }
                ArrayCopier.copy(lsCopy, destination, index, 0, lsCopy.size)
                newInstance.size += lsCopy.size
            }
        }
        this.target = newInstance
    }

    /**
     * Kind 7 keeps a null target, 9 gets a buffer of 4, and every other kind gets a slot list of
     * 16 nulls.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            7 -> {}
            9 -> {
                this.target = BundleBuffer(4)
            }
            else -> {
                this.target = ObjectList(arrayOfNulls<Slot>(16))
            }
        }
    }

    // Asks the x and y trackers for their velocities within the given maximum.
    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = target as BundleBuffer
        // A component that is not above zero, NaN included, is only logged, and the velocities are
        // still computed with it.
        if (!(Velocity.x(maximumVelocity) > 0f) || !(Velocity.y(maximumVelocity) > 0f)) {
            Logger2.error("maximumVelocity should be a positive value. You specified=" + Velocity.asString(maximumVelocity))
        }
        // Each axis tracker is bounded by its own component, and the two floats return packed into
        // one Long.
        return FloatPacking.packFloatPair(
            (tracker.xTracker as FlingDecay).velocity(Velocity.x(maximumVelocity)),
            (tracker.yTracker as FlingDecay).velocity(Velocity.y(maximumVelocity))
        )
    }

    override fun onComplete(result: Void?) {
        ((target as EncryptedEventFile).target as Inner).source.complete()
    }

    override fun goToPreviousPage(v: View): Boolean {
        // The new index is one below the current item of the given view, but the page change goes
        // to the holder's pager.
        val paged = (v as ViewPager2).getCurrentItem() - 1
        val pagerHolder = (target as HeaderHolder).pager as ViewPager2
        if (pagerHolder.r) {
            pagerHolder.f(paged, true)
        }
        // Reports true whether or not the page changed.
        return true
    }

    fun checkAvailability(): State<Boolean> {
        val codePointBreaker = CodePointBreaker.instance()
        // State 1 needs no callback; otherwise the listener updates the state later.
        return if (codePointBreaker.loadState() == 1) {
            CompletedTask(true)
        } else {
            States.mutableStateOf(false).also {
                codePointBreaker.registerCallback(TaskListener(it, this))
            }
        }
    }

    fun launchReviewFlow(activity: Activity): Boolean {
        val reviewBackend = target as ReviewBackend
        val reviewInfo = reviewBackend.info
        // With no review info on the backend nothing launches and the result is false.
        return if (reviewInfo != null) {
            (reviewInfo as ReviewInfo).launch(activity)
        } else false
    }

    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        var lastInsets = insets
        val child = target as CoordinatorLayout
        // Insets equal to the stored ones are ignored, so layout is requested only when they
        // change.
        if (child.n != insets) {
            child.n = insets
            // A positive top inset turns drawing on; with no top inset, drawing stays off unless
            // there is a background.
            val didWindowInsetListenerSetNow = insets.topInset() > 0
            child.o = didWindowInsetListenerSetNow
            child.setWillNotDraw(
                !didWindowInsetListenerSetNow && child.background == null
            )
            // Hands the insets to each child that fits system windows and has a behavior, until one
            // of them consumes the insets.
            if (!lastInsets.impl.isConsumed()) {
                val childCount: Int = child.childCount
                for (i in 0 until childCount) {
                    val childView: View = child.getChildAt(i)
                    val behavior = (childView.layoutParams as LayoutParamsBehavior).behavior
                    if (childView.fitsSystemWindows && behavior != null) {
                        lastInsets = behavior.onApplyWindowInsets(child, childView, lastInsets)
                        if (lastInsets.impl.isConsumed()) {
                            break
                        }
                    }
                }
            }
            child.requestLayout()
        }
        // Returns the insets left by the last behavior that ran, or the given insets if none ran.
        return lastInsets
    }


    companion object {
        @JvmStatic
        fun getInstance(context: Context): ViewWrapper {
            // To avoid double-init, check whether instance is already initialized
            if (ReviewBackend.instance == null) {
                ReviewBackend.lock.withLock {
                    // Checked again under the lock so two threads that both passed the first test
                    // build only one backend.
                    if (ReviewBackend.instance == null) {
                        // The shared backend keeps the application context rather than the context
                        // passed in.
                        val appContext: Context = context.applicationContext!!
                        val reviewInfo = ServiceLocator.create(appContext)
                        ReviewBackend.instance = ReviewBackend(appContext, reviewInfo)
                    }
                }
            }
            // Every call returns a new wrapper around the same shared backend.
            return ViewWrapper(ReviewBackend.instance!!)
        }
    }
}
