/*
 * Bottom-sheet dialog showing a seven-column daily sign-in grid above a task list, handing integer
 * action codes to its listener objects. The constructor inflates the layout and builds the binding
 * and both adapters. onCreate then sets the content view and wires the listeners, adapters and the
 * list background. show posts a DialogRunnable with code 0 on the root view 50 ms later, and
 * dismiss posts one with code 1.
 */
package app.background

import adapter.MultiTypeRewardAdapter
import ads.client.AccountItemBinding
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.CallbackDispatcher
import app.home4.TaskAdapter
import app.list2.TaskMultiTypeAdapter
import app.overlay.DialogGuard
import app.points.PointsCallback
import app.util3.ViewFinder
import baseadapter.TypeRegistry
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import dimens.DimenUtils
import graphics.DrawableFactory
import java.lang.ref.WeakReference
import workmanager.UiUtils

class PointTaskDialog(context: Context, val callback: PointsCallback) :
    Dialog(context, R.style.TransparentSheetDialog3) {

    companion object {

        /**
         * Code 0, used by the runnable posted from show, by the root view's DismissClickListener
         * and by the NavClickListener.
         */
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun dismissQuietly(dialog: PointTaskDialog) {
            try {
                dialog.superDismiss()
            } catch (th: Throwable) {

            }
        }

    }

    val binding: AccountItemBinding

    init {
        // A missing required child throws NullPointerException naming its resource, so a layout
        // edit that drops an id fails at construction instead of at first use.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_sheet_point_task, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val fakeImageMask = ViewFinder.findChildView(R.id.fake_image_mask, view)
            ?: throw missingView(R.id.fake_image_mask)
        val fakeMask = ViewFinder.findChildView(R.id.fake_mask, view)
            ?: throw missingView(R.id.fake_mask)
        val closeButton = ViewFinder.findChildView(R.id.iv_close, view) as ImageView?
            ?: throw missingView(R.id.iv_close)
        val signInList = ViewFinder.findChildView(R.id.rv_sign_in, view) as RecyclerView?
            ?: throw missingView(R.id.rv_sign_in)
        val taskList = ViewFinder.findChildView(R.id.rv_task, view) as RecyclerView?
            ?: throw missingView(R.id.rv_task)
        // setListeners casts binding.third to ImageView and binding.fourth and fifth to
        // RecyclerView, so the views passed here must stay consistent with those casts.
        binding = AccountItemBinding(view as FrameLayout, fakeImageMask, fakeMask, closeButton, signInList, taskList, 7)
    }

    /**
     * Property initializers run after the init block in declaration order, so both adapters exist
     * before onCreate calls setListeners.
     */
    val signAdapter = MultiTypeRewardAdapter(null, R.layout.layout_sheet_daily_sign_item, 3)

    val taskAdapter = TaskMultiTypeAdapter().apply {
        // Only views with id ivBtn are registered for child clicks, and setListeners routes those
        // clicks to CallbackDispatcher(4, this).
        TypeRegistry.addItemBinder(this, TrafficConsumeResponse.Task::class.java, TaskAdapter(true))
        addChildClickViewIds(R.id.ivBtn)
    }

    /**
     * Nothing is posted when the dialog is not showing, and a failure setting the animation is
     * ignored, so the delayed post still happens.
     */
    override fun dismiss() {
        if (isShowing) {
            // Switch to the bottom-sheet exit animation, then dismiss after a short delay
            try {
                window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
            } catch (th: Throwable) {

            }
            (binding.root as FrameLayout).postDelayed(DialogRunnable(this, 1), 50)
        }
    }

    /**
     * Lets the companion's dismissQuietly reach Dialog.dismiss past the override.
     */
    private fun superDismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root as FrameLayout)
        fun setListener() {
            setListeners()
        }
        setListener()
    }

    /**
     * The DialogGuard reference is set only if super.show succeeds, but the code 0 runnable is
     * posted either way; the WeakReference does not keep the dialog alive.
     */
    override fun show() {
        try {
            super.show()
            fun setDialogRef() {
                DialogGuard.currentDialog = WeakReference(this)
            }
            setDialogRef()
        } catch (th: Throwable) {

        }
        (binding.root as FrameLayout).postDelayed(DialogRunnable(this, INITIAL_VALUE), 50)
    }

    private fun setListeners() {
        // Click codes: the root view gets 0, the close icon 1 and binding.second 2, while
        // binding.first gets a NavClickListener instead.
        UiUtils.setThrottledClickListener(binding.root as FrameLayout, DismissClickListener(this, INITIAL_VALUE))
        UiUtils.setThrottledClickListener(binding.third as ImageView, DismissClickListener(this, 1))
        (binding.fourth as RecyclerView).apply {
            layoutManager = GridLayoutManager(
                this@PointTaskDialog.context,
                7
            )
            adapter = signAdapter
        }
        (binding.fifth as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@PointTaskDialog.context)
            val dialogContext = this@PointTaskDialog.context
            val radius = 16f
            // Rounded top corners only
            val drawable: GradientDrawable = DrawableFactory.createGradient(0)
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the four 16 dp values round the two top corners.
            drawable.setCornerRadii(
                floatArrayOf(
                    DimenUtils.dp(radius), DimenUtils.dp(radius), DimenUtils.dp(radius), DimenUtils.dp(radius),
                    DimenUtils.dp(0f), DimenUtils.dp(0f), DimenUtils.dp(0f), DimenUtils.dp(0f)
                )
            )
            drawable.setColor(dialogContext.getColor(R.color.md_theme_point_task_dl_bg))
            background = drawable
            addItemDecoration(DividerDecoration(this@PointTaskDialog))
        }
        UiUtils.setThrottledClickListener(binding.second as View, DismissClickListener(this, 2))
        UiUtils.setThrottledClickListener(binding.first as View, NavClickListener(INITIAL_VALUE))
        (binding.fifth as RecyclerView).adapter = taskAdapter
        taskAdapter.childClickListener = CallbackDispatcher(4, this)
    }

}
