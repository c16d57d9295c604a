/*
 * Shows up to four floating task bubbles in fixed slots near the top of the layout, and queues the
 * rest. setTasks either rebinds the existing bubbles in place, when the new list matches the
 * current one item by item, or clears everything and refills. showNextTask moves the head of the
 * queue into the first free slot. hideTaskView animates a bubble out and frees its slot. The
 * floatViews list, the pendingTasks queue, shownCount and the isUsed flags on the slots form
 * shared state that these three methods keep in step.
 */
package com.welnorix.geniex.advertise.point.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.welnorix.geniex.R
import extensions.dpToPixels
import floatpoint.FloatViewClickListener
import floatpoint.LayoutPosition
import app.overlay.Logger2
import app.account.TaskInfo
import workmanager.UiUtils
import java.util.LinkedList

class FloatPointLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * The FIFO of tasks that have no bubble yet; showNextTask pops from the head.
     */
    private val pendingTasks: LinkedList<TaskInfo> = LinkedList()

    /** The tasks waiting for a slot; a task put back at their head shows next. */
    val tasks: LinkedList<TaskInfo> get() = pendingTasks
    /**
     * The number of showNextTask calls that got past the guard since the last full refresh, or the
     * bubble count after an in-place update; at 4, showNextTask does nothing.
     */
    private var shownCount = 0
    private val floatViews = arrayListOf<FloatPointView>()

    /** The task views on screen; the coins tab pauses their bobbing while it is hidden. */
    val pointViews: List<FloatPointView> get() = floatViews
    /**
     * Four slots: two upper ones at the start and end, and two lower ones closer to the edges.
     * Each slot is marked isUsed while a bubble occupies it.
     */
    private val layoutPositions = arrayOf(
        LayoutPosition(
            gravity = Gravity.START,
            horizontalMargin = dpToPixels(60).toInt(),
            topMargin = dpToPixels(41).toInt(),
            slot = 0
        ),
        LayoutPosition(
            gravity = Gravity.END,
            horizontalMargin = dpToPixels(62).toInt(),
            topMargin = dpToPixels(38).toInt(),
            slot = 1
        ),
        LayoutPosition(
            gravity = Gravity.START,
            horizontalMargin = dpToPixels(7).toInt(),
            topMargin = dpToPixels(107).toInt(),
            slot = 2
        ),
        LayoutPosition(
            gravity = Gravity.END,
            horizontalMargin = dpToPixels(17).toInt(),
            topMargin = dpToPixels(101).toInt(),
            slot = 3
        )
    )

    var floatViewClickListener: FloatViewClickListener? = null

    /**
     * The current order is built as the views sorted by task url, followed by the queue. That
     * order is then compared position by position with the new list.
     */
    fun setTasks(integralTasks: List<TaskInfo>) {
        Logger2.log("views sort before:$floatViews")
        floatViews.sortWith(compareBy { it.integralTask?.url() ?: "" })
        Logger2.log("views sort after:$floatViews")
        val query = arrayListOf<TaskInfo>()
        floatViews.forEach { fpv ->
            fpv.integralTask?.let { query.add(it) }
        }
        query.addAll(pendingTasks)
        // A match needs equal sizes, and at each index the same url, id, index and status; a null
        // entry on either side counts as a mismatch.
        val isQueueValueSame = query.size == integralTasks.size && !query.asSequence().withIndex().any {
            val i = it.index
            val queuedTask = it.value
            val sourceTask = integralTasks[i]
            if (queuedTask == null || sourceTask == null) return@any true
            !(queuedTask.url() == sourceTask.url() && queuedTask.id == sourceTask.id && queuedTask.index == sourceTask.index && queuedTask.status == sourceTask.status)
        }
        if (isQueueValueSame) {
            // 数据源里面的内容是一样的，就直接更新队列
            Logger2.log("数据源里面的数据匹配一致，走更新数据源的逻辑")
            val newTaskQueue = LinkedList(integralTasks)
            Logger2.log("newTaskQueue Size pop before: ${newTaskQueue.size}")
            // In the matching branch, the new list is at least as long as floatViews, so each pop
            // gives a view the task at its own position and the remainder becomes the queue.
            floatViews.forEach { it.integralTask = newTaskQueue.pop() }
            Logger2.log("newTaskQueue Size pop after: ${newTaskQueue.size}")
            pendingTasks.clear()
            pendingTasks.addAll(newTaskQueue)
            shownCount = floatViews.size
        } else {
            // 数据源里面的数据在两次获取数据中不能完全匹配，还是只能完全刷新Layout
            Logger2.log("数据源里面的数据匹配不一致，走全部刷新的逻辑")
            pendingTasks.clear()
            removeAllViews()
            layoutPositions.forEach { it.isUsed = false }
            floatViews.clear()
            shownCount = 0
            pendingTasks.addAll(integralTasks)
            // Staggers five calls at 0, 100, 200, 300 and 400 ms; the guard in showNextTask stops
            // at 4, so the fifth call only adds a bubble if an earlier call did not get past the
            // guard.
            repeat(5) {
                postDelayed({ showNextTask() }, it * 100L)
            }
        }
    }

    fun showNextTask() {
        // Returns early, without popping, when the queue is empty or four calls have already been
        // counted.
        if (pendingTasks.size == 0 || shownCount == 4) {
            return
        }
        val task = pendingTasks.pop()
        // place the task into the first free slot, if any
        layoutPositions.firstOrNull { !it.isUsed }?.let { position ->
            val margin = position.horizontalMargin
            FloatPointView(context).apply {
                integralTask = task
                layoutPosition = position
                titleView.text = task.url()
                if (task.isFinished) {
                    iconView.setImageResource(R.drawable.ic_float_coin_1)
                    val color = ContextCompat.getColor(context, R.color.md_theme_onSurface)
                    titleView.setTextColor(color)
                } else {
                    iconView.setImageResource(R.drawable.ic_float_coin_2)
                    val color = ContextCompat.getColor(context, R.color.grey_adbcce)
                    titleView.setTextColor(color)
                }
                // The "+n" point label is set only for a positive index; otherwise it keeps its
                // text from the layout.
                if (task.index > 0) {
                    pointCountView.text = "+${task.index}"
                }
                position.isUsed = true
                this@FloatPointLayout.addView(this, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    it.topMargin = position.topMargin
                    // Start-gravity slots use a left margin and end-gravity slots use a right
                    // margin, so a bubble stays the same distance from its own edge.
                    if (position.gravity == Gravity.START) {
                        it.leftMargin = margin
                        it.gravity = Gravity.START or Gravity.TOP
                    } else {
                        it.rightMargin = margin
                        it.gravity = Gravity.END or Gravity.TOP
                    }
                })
                FloatPointView.showAnimationOf(this).start()
                floatViews.add(this)
                UiUtils.singleClick(this) {
                    floatViewClickListener?.onFloatViewClick(it as FloatPointView)
                }
            }
        }
        shownCount++
    }

    /**
     * Matches by equality or by task id, and acts only on the first match. Removing the view,
     * freeing its slot and calling action all wait for the dismiss animation to finish; the slot
     * is freed only if the view was still in the list.
     */
    fun hideTaskView(integralTask: TaskInfo, force: Boolean = true, action: () -> Unit = {}) {
        floatViews.apply {
            firstOrNull { integralTask == it.integralTask || integralTask.id == it.integralTask?.id }?.also { view ->
                view.dismissWithAnimation(force) {
                    this@FloatPointLayout.removeView(view)
                    if (floatViews.remove(view)) {
                        view.layoutPosition?.isUsed = false
                    }
                    action()
                }
            }
        }
    }
}
