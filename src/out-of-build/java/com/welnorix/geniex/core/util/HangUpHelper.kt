/*
 * Shows a reward-task banner over whichever activity is on top of the stack, lets the user claim
 * the task's coins, and confirms the claim with a short-lived dialog. pointTaskHangUp and
 * showTipsWindow wait an optional delay in GlobalScope, then take the top activity. Only if that
 * activity is a BaseActivity2 do they pass a view to NotificationLikeHandler.hangUp inside that
 * activity's lifecycleScope. A tap on the banner's coin label leads to claim, which calls the
 * repository and, for a positive integralCount, shows a success dialog on the main thread.
 */
package com.welnorix.geniex.core.util

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.ApiException as ApiError
import api.TaskRepository
import app.util3.ActivityStack
import com.welnorix.geniex.core.BaseActivity as BaseActivity2
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.geniex.tools.NotificationLikeHandler
import databinding.ClaimDialogBinding
import databinding.PointTaskHangUpBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.R
import router.Router
import ui.DrawableFactory
import ui.onClick

object HangUpHelper {

    /**
     * An ApiError from the repository is printed and dropped, so no dialog appears and the caller
     * gets no failure.
     */
    private suspend fun claim(amount: Long, context: Context, lifecycleOwner: LifecycleOwner, task: TrafficConsumeResponse.Task) {
        try{
            TaskRepository.claimTask(task.id)

            // A null count is treated as 0, so a task without coins is claimed with no dialog;
            // integralCount 5 shows "+5".
            if ((task.integralCount ?: 0L) > 0 ) {
                showClaimSuccessDialog(amount, context, lifecycleOwner)
            }


        } catch (e: ApiError) {
            e.printStackTrace()
        }

    }

    // 挂到光点 UI上
    fun createPointTaskHangUpView(context: Activity, task: TrafficConsumeResponse.Task, lifecycleOwner: LifecycleOwner): View {
        val binding = PointTaskHangUpBinding.inflate(context.layoutInflater)
        binding.tvCoin.background = DrawableFactory.roundRect(Color.parseColor("#66ffffff"), 32f)
        // trimIndent drops the blank first and last lines and the shared indentation, so the title
        // gets the task name wrapped in double quotes.
        binding.tvTitle.text = context.getString(R.string.hint_point_task_hangup, "\n                    \"${task.taskName}\"\n                ".trimIndent())
        binding.tvCoin.text = "+${task.integralCount}"
        binding.tvCoin.onClick {
            // The claim runs in the owner's scope, so it is cancelled if the owner is destroyed
            // before it finishes.
            lifecycleOwner.lifecycleScope.launch {
                val amount = task.integralCount?.toLong() ?: 0
                HangUpHelper.claim(amount, context = context, lifecycleOwner, task)
            }
            Analytics.instance.trackEvent("coins", "open")
        }
        binding.root.onClick {
            Router.open(context, "geniex://app/coin", "", -1)
            Analytics.instance.trackEvent("coins", "open")
        }
        return binding.root
    }

    /** Hangs the banner of a task that a payment unlocked over the screen on top now. */
    fun startTask(task: TrafficConsumeResponse.Task): Job = pointTaskHangUp(task)

    // 找到一个可以用来挂上去的父布局
    fun pointTaskHangUp(task: TrafficConsumeResponse.Task, delay: Long = 0): Job {
        // The returned Job is the outer coroutine; cancelling it during the delay stops the banner
        // from being hung.
        return GlobalScope.launch {
            if (delay > 0) {
                delay(delay)
            }
            val activity = ActivityStack.topActivity()
            // When there is no top activity, or it is not a BaseActivity2, nothing is shown and
            // the Job just completes.
            if (activity is BaseActivity2) {
                activity.lifecycleScope.launch {
                    // The same activity serves as the Activity, the LifecycleOwner and the view's
                    // context, so the banner is tied to that screen.
                    NotificationLikeHandler.hangUp(activity, activity, createPointTaskHangUpView(activity, task, activity)) {
                        Analytics.instance.trackClick("coins")
                    }
                }
            }
        }
    }

    // 显示领取成功弹窗
    private suspend fun showClaimSuccessDialog(amount: Long, context: Context, lifecycleOwner: LifecycleOwner) = withContext(Dispatchers.Main) {

        // No title, no dimming and a transparent window background, so only the rounded content
        // box is visible.
        val _dialog = AppCompatDialog(context).apply {

            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

            window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setBackgroundDrawableResource(android.R.color.transparent)
            }

        }

        with(_dialog) {

            val binding = ClaimDialogBinding.inflate(LayoutInflater.from(context))

            binding.root.background = DrawableFactory.roundRect(Color.parseColor("#CC000000"), 10f)

            setContentView(binding.root)

            binding.tvCoin.text = "+${amount}"

            // Dismissing on ON_DESTROY keeps the dialog from outliving the screen that owns it;
            // dismiss errors are ignored.
            lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when(event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            try {
                                _dialog.dismiss()
                            } catch (e: Exception) {}
                        }
                        else -> {}
                    }
                }
            })

            show()

            // 3 秒后自动关闭
            lifecycleOwner.lifecycleScope.launch {
                delay(3000)

                if (_dialog.isShowing) {
                    try {
                        _dialog.dismiss()
                    } catch (e: Exception) {}
                }
            }

        }

        // The dialog is the value returned by withContext and thus by this function.
        _dialog

    }

    /**
     * Follows the same delay and top-activity check as pointTaskHangUp, but hangs a view the
     * caller built and tracks no click.
     */
    fun showTipsWindow(view: View, delay: Long = 0) = GlobalScope.launch {
        if (delay > 0) {
            delay(delay)
        }

        val activity = ActivityStack.topActivity()

        if (activity is BaseActivity2) {
            activity.lifecycleScope.launch {
                NotificationLikeHandler.hangUp(activity, activity, view)
            }
        }


    }

}
