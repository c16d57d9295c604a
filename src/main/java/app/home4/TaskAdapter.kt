/*
 * Binds a TrafficConsumeResponse.Task into the integral task item layout. createBinding inflates
 * that layout, and both convert overloads cast the item and pass it to bindTask. bindTask looks up
 * the child views, applies the theme chosen by dark, loads the task icon and styles the action
 * button from the finish status. It then shows exactly one of three indicators: the point group,
 * the normal progress bar or the stage progress bar.
 */
package app.home4

import a0.DrawableFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import accumulate.ui.hide
import accumulate.ui.show
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.widget.StageTaskProgress
import com.welnorix.geniex.advertise.widget.TaskProgress
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import app.lanronor.ImageRequest
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageTarget
import p8.ImageLoader
import p8.ImageLoader2
import p8.ImageLoaders
import p8.data
import p8.load
import ui.binder.ItemBinder

/**
 * dark is fixed per adapter instance and selects the progress_1 drawable plus black task name
 * text.
 */
internal class TaskAdapter(private val dark: Boolean) : ItemBinder(0) {

    // Looks up a required child view, failing with the resource name when it is missing.
    private fun <T : View> View.requireView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Every view lookup runs on each bind, so a layout lacking any of these ids throws
     * NullPointerException naming the missing resource.
     */
    fun bindTask(holder: BaseViewHolder, data: TrafficConsumeResponse.Task) {
        val binder = holder.itemView
        val view = binder.requireView<Group>(R.id.group_simple_coin)
        val tvBtn = binder.requireView<TextView>(R.id.ivBtn)
        // Only checked for presence.
        binder.requireView<ImageView>(R.id.iv_coin)
        val ivTaskIcon = binder.requireView<ImageView>(R.id.ivTaskIcon)
        val progressNormalTask = binder.requireView<TaskProgress>(R.id.task_progress)
        val progressStageTask = binder.requireView<StageTaskProgress>(R.id.task_stage_progress)
        val tvPointCount = binder.requireView<TextView>(R.id.tvPointCount)
        val tvTaskName = binder.requireView<TextView>(R.id.tvTaskName)

        // Only the dark branch sets the name color, so in light mode the text keeps the layout's
        // color.
        if (dark) {
            progressNormalTask.setProgressDrawable(R.drawable.progress_1)
            progressStageTask.setProgressDrawable(R.drawable.progress_1)
            tvTaskName.setTextColor(Color.BLACK)
        } else {
            progressNormalTask.setProgressDrawable(R.drawable.progress)
            progressStageTask.setProgressDrawable(R.drawable.progress)
        }

        // The icon request uses the task url as its data, targets ivTaskIcon and sets the default
        // task placeholder.
        val url = data.url
        val opt: ImageLoader = ImageLoaders.imageLoader(ivTaskIcon.context)
        val builder = ImageRequestBuilder(ivTaskIcon.context)
        builder.data = url
        ImageTarget.target(builder, ivTaskIcon)
        val request: ImageRequest = DrawableFactory.withPlaceholder(
            builder,
            R.drawable.ic_default_task_placeholder,
            builder,
            R.drawable.ic_default_task_placeholder
        )
        (opt as ImageLoader2).load(request)
        val title = data.name
        tvTaskName.text = title

        // Status 1 gives the claim style and 0 the reward style. Any other value, such as 2 or -1,
        // gives the claimed style.
        if (data.taskFinishStatus == 1) {
            tvBtn.setBackgroundResource(R.drawable.point_btn_claim)
            tvBtn.setText(R.string.action_claim)
            tvBtn.setTextColor(Color.parseColor("#FFAB2F00"))
        } else if (data.taskFinishStatus == 0) {
            tvBtn.setBackgroundResource(R.drawable.point_btn_go)
            tvBtn.setText(R.string.action_reward)
            tvBtn.setTextColor(Color.parseColor("#FFFF983F"))
        } else {
            tvBtn.setBackgroundResource(R.drawable.point_btn_not_claim)
            tvBtn.setText(R.string.point_record_claimed)
            tvBtn.setTextColor(Color.parseColor("#FFE6C0B2"))
        }

        // All three indicators are hidden first because a recycled row may still show the one from
        // its previous task.
        view.hide()
        progressNormalTask.hide()
        progressStageTask.hide()

        // Task types 8, 9 and 10 always use the normal progress bar, even when isStageTask() would
        // be true.
        when (data.taskType) {
            9, 8, 10 -> {
                progressNormalTask.setTask(data)
                progressNormalTask.show()
            }

            else -> {
                // Other stage tasks get the stage bar. Remaining tasks show the point group, so an
                // integralCount of 50 renders as "+50".
                if (data.isStageTask()) {
                    progressStageTask.show()
                    progressStageTask.setTask(data)
                } else {
                    view.show()
                    tvPointCount.text = "+${data.integralCount}"
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_integral_task_item
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val root = inflater.inflate(getLayoutResId(), container, false)
        // The lambda returns the inflated root as the binding's root. attachToRoot is false, so
        // adding the view to the parent is left to the caller.
        return ViewBinding { root }
    }

    /**
     * An item that is not a Task fails here with ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        bindTask(holder, item as TrafficConsumeResponse.Task)
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: Any,
        payloads: List<Any>
    ) {
        bindTask(holder, item as TrafficConsumeResponse.Task)
    }
}
