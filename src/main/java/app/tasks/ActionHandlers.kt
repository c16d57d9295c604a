package app.tasks

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.MessageItem2Binding
import app.overlay.NetworkState
import app.points.PointMallFragment
import app.points.RewardViewModel
import app.support.SupportNavigator
import app.support.UserSession
import app.support2.ToastUtils2
import app.collection.ListUtils
import app.util3.ActivityTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.welnorix.commonui.widget.readmore.ReadMoreTextView
import com.welnorix.geniex.App
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.RewardCondition
import com.welnorix.velmevia.widget.RewardStageTaskView
import rows.AnchorBinding

/**
 * The callbacks of the merged handler that the app builds (the other kinds stand in
 * ActionHandlerUnreached): kind 1 a click on a reward stage row, 15 the pull-to-refresh of the
 * point mall, 17 the expand or collapse of a message's text.
 */
class ActionHandler(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) :
    OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener,
    ReadMoreTextView.OnStateChangeListener {

    /** Kind 17: records the row's state and turns the arrow of the more row to match it. */
    override fun onStateChange(expanded: Boolean) {
        (target as (Boolean) -> Unit).invoke(expanded)
        (arg as MessageItem2Binding).ivMoreArrow.rotation = if (expanded) 180f else 0f
    }

    override fun onRefresh() {
        val holder = target as AnchorBinding
        val fragment = arg as PointMallFragment
        val hasInternet = NetworkState.hasInternet
        // The spinner is stopped before returning, or it would keep spinning. A toast failure must
        // not break the refresh callback.
        if (!NetworkState.hasInternet) {
            holder.refreshLayout.setRefreshing(false)
            fragment.getContext()?.getString(R.string.no_internet_message)?.also {
                try { ToastUtils2.show(it) } catch (t: Throwable) {}
            }
            return
        }
        RewardViewModel.reloadData(fragment.taskViewModel)
    }

    /** Kind 1: a click on a view of a reward stage row (the adapter's child click). */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context = target as Context?
        val rewardView = arg as RewardStageTaskView
        val tAdapter = rewardView.adapter
        val status = UserSession.current.isLoggedIn
        // Logged-out users are sent to the login route and the click is not handled further.
        if (!status) {
            SupportNavigator.app.also {
                val path = "/account/login"
                // An unregistered login route throws instead of starting nothing.
                val klass = (SupportNavigator.routes as Map<*, *>)[path] as Class<*>?
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(it, klass)
                try {
                    var local = context
                    // Without a context, the current activity is used to start the login screen.
                    if (local == null) {
                        local = ActivityTracker.getInstance().currentActivity
                    }
                    if (local == null) {
                        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        it.startActivity(intent)
                    } else {
                        local.startActivity(intent)
                    }
                } catch (t: Throwable) { }
            }
            return
        }
        // A position outside the item list gives a null condition, and the branches below then do
        // nothing.
        val condition = ListUtils.getOrNull(position, tAdapter.data) as RewardCondition?
        val id = view.getId()
        when (id) {
          R.id.iv_collect_bg -> {
              // A locked reward asks the listener to unlock it. It is shown as LOADING right away,
              // and the "status" payload rebinds only the status part of that row.
              if (condition != null && condition.status == "LOCKED") {
                  val callback = rewardView.actionListener
                  callback?.onRewardCondition(condition)
                  condition.status = "LOADING"
                  tAdapter.notifyItemChanged(tAdapter.getItemPosition(condition), "status")
              } else if (condition?.status == "ACTIVATE") {
                  val callback = rewardView.actionListener
                  callback?.onDismiss(rewardView.context)
              }
          }
          R.id.iv_bg -> {
              if (condition?.status == "UNLOCKED") {
                  try {
                      ToastUtils2.checkInit()
                      val notice = try {
                          ToastUtils2.context.resources.getText(R.string.velmevia_collect_notice)
                      } catch (ignore: Resources.NotFoundException) {
                          // If the string lookup fails, the numeric resource id is shown as text.
                          R.string.velmevia_collect_notice.toString()
                      }
                      ToastUtils2.show(notice)
                  } catch (t: Throwable) {
                  }
              }
          }
          // The listener is called only when the condition carries a coupon record.
          R.id.iv_use -> {
              if (condition != null) {
                  val coupon: Coupon? = condition.marketingCouponRecordDTO
                  if (coupon != null) {
                      val callback = rewardView.actionListener
                      callback?.onCouponClaimed(rewardView.context, coupon)
                  }
              }
          }
          else -> {}
        }
    }
}
