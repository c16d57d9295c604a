/*
 * Shows one reward task as a card whose reward conditions scroll horizontally in a RecyclerView
 * backed by a MultiTypeRewardAdapter. The init block inflates the layout, looks up the required
 * child views, and wires the list's layout manager, the adapter's child-item clicks and a
 * throttled click on the question icon. bindTask then stores the task for the task getter, fills
 * the title, validity and progress texts, flags one condition, hands the conditions to the
 * adapter, posts follow-up work to run later on the view's message queue and may send an analytics
 * event.
 */
package com.welnorix.velmevia.widget

import app.tasks.ActionHandler
import app.tasks.TaskRunnable

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.d1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.ActivityAnalytics

import app.balance.ClickRouter

import adapter.CarouselSmoothScroller
import adapter.CouponListener
import adapter.MultiTypeRewardAdapter

import app.util3.PriceFormatter
import app.util3.ViewLookup

import workmanager.UiUtils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.RewardTask

import org.json.JSONObject

class RewardStageTaskView @JvmOverloads constructor(context: Context, index: Int = 0) :
    ConstraintLayout(context, null) {
    /**
     * Stays null until bindTask stores a task; task reads it.
     */
    private var rewardTask: RewardTask? = null

    /** The task the stages show (bound by bindTask). */
    val task: RewardTask? get() = rewardTask

    var actionListener: CouponListener? = null

    /**
     * The adapter starts with no data; bindTask supplies its list.
     */
    val adapter: MultiTypeRewardAdapter =
        MultiTypeRewardAdapter(null, R.layout.velmevia_layout_reward_task_item, 0)

    /**
     * Though typed nullable, init either assigns a binding or throws, so after construction views
     * is never null.
     */
    val views: d1_2?

    init {
        // Registers the child ids whose clicks reach the item child click listener set below.
        adapter.addChildClickViewIds(R.id.iv_bg, R.id.iv_collect_bg, R.id.iv_use)

        val root = View.inflate(getContext(), R.layout.velmevia_layout_reward_stage_task, this)
        // missingId moves ahead before each lookup, so when one returns null it still names that
        // view: if tv_time is absent, the exception reports tv_time.
        views = run {
            // 逐个查找必需的子 View，缺失时抛出异常
            var missingId = R.id.iv_question
            val question = ViewLookup.findChildView(R.id.iv_question, root) as ImageView?
            if (question != null) {
                missingId = R.id.rv_reward
                val recyclerView = ViewLookup.findChildView(R.id.rv_reward, root) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.tv_current
                    val current = ViewLookup.findChildView(R.id.tv_current, root) as TextView?
                    if (current != null) {
                        missingId = R.id.tv_time
                        val time = ViewLookup.findChildView(R.id.tv_time, root) as TextView?
                        if (time != null) {
                            missingId = R.id.tv_title
                            val title = ViewLookup.findChildView(R.id.tv_title, root) as TextView?
                            if (title != null) {
                                val binding = d1_2(root, question, recyclerView, current, time, title)
                                recyclerView.layoutManager = object : LinearLayoutManager(
                                    getContext(),
                                    RecyclerView.HORIZONTAL,
                                    false
                                ) {
                                    // Programmatic smooth scrolls use a CarouselSmoothScroller
                                    // aimed at the requested position instead of the default
                                    // scroller.
                                    override fun smoothScrollToPosition(
                                        view: RecyclerView, state: RecyclerView.State?,
                                        position: Int
                                    ) = startSmoothScroll(CarouselSmoothScroller(view.context, 0).apply {
                                        targetPosition = position
                                    })
                                }
                                recyclerView.adapter = adapter
                                adapter.setOnItemChildClickListener(ActionHandler(1, context, this))
                                UiUtils.setThrottledClickListener(question, ClickRouter(3, this))
                                return@run binding
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed; the message names the resource entry of the
            // missing view.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    fun bindTask(item: RewardTask, pageType: String?) {
        rewardTask = item
        // Because views is never null after init, this block always runs.
        views?.let {
            val context = context
            val title = it.f as TextView
            title.text = item.taskName + " "
            title.post(TaskRunnable(3, title))
            (it.e as TextView).text = context.getString(
                R.string.velmevia_end_in, item.validityPeriod
            )
            // Only PAID_AMOUNT shows the formatted order amount in the task's currency; any other
            // type, null included, shows the order count.
            if (item.taskType == "PAID_AMOUNT") {
                (it.d as TextView).text =
                    context.getString(
                        R.string.velmevia_total_amount, PriceFormatter.format(item.currency, item.orderAmount)
                    )
            } else {
                (it.d as TextView).text =
                    context.getString(R.string.velmevia_total_order, item.orderCount.toString())
            }
            // 标记第一个可领取或已激活的条件
            item.rewardConditionDTOList?.firstOrNull {
                // firstOrNull flags only the first UNLOCKED or ACTIVATE condition; a null or
                // non-matching list flags nothing, and no other flag is cleared.
                it.status == "UNLOCKED" || it.status == "ACTIVATE"
            }?.apply {
                nearly = true
            }
            adapter.setList(item.rewardConditionDTOList)
            // Posted after setList, so the runnable is queued behind the adapter update already
            // requested.
            post(TaskRunnable(4, this))

            val analytics = ActivityAnalytics.instance
            // Events go out only when analytics is enabled; org.json's put with a null pageType
            // removes the key, so page_type is then omitted.
            if (!analytics.disabled) {
                val properties = JSONObject()
                properties.put("task_id", item.taskId)
                properties.put("task_type", item.taskType)
                properties.put("page_type", pageType)
                SensorsDataAPI.sharedInstance().track("GT01TS", properties)
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
