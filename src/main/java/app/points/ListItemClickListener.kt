/*
 * Routes row taps and child-view clicks in the point mall list, reading rows from the fragment's
 * adapter data by position. In e, SKU rows whose subCategory is 2 open an advert through the
 * fragment, and other SKU rows open the SKU detail screen with skuId and mallId extras. Most of
 * these paths first send a logged-out user to the login screen. In h, the 'view more' and
 * task-button clicks require a login and go through a rapid-click gate. Each opened item reports a
 * commodity_ or redeem_ event through EventTracker.
 */
package app.points

import android.content.Intent
import android.view.View
import app.overlay.EventTracker
import bb.h_2
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import app.support.SupportNavigator
import app.support.UserSession
import eb.a_2
import eb.b_2
import app.account.TaskInfo as UserTask
import app.list2.RecommendSku
import workmanager.UiUtils
import util.ActivityStack

class ListItemClickListener(val fragment: PointMallFragment)
    : a_2,
    b_2 {

    override fun e(
        adapter: h_2<*, *>,
        view: View,
        position: Int,
    ) {
        // getOrNull yields null for an out-of-range position; null and rows of any other type
        // match none of the checks below, so such a tap does nothing.
        fragment.adapter?.data?.getOrNull(position).let { nullableObj ->
            if (nullableObj is IntegralSkuDetail.Item) {
                val sku = nullableObj
                // An Item with subCategory 2 needs a login before its advert opens; a logged-out
                // tap only launches login and tracks no event.
                if (sku.subCategory?.toInt() == 2) {
                    if (!UserSession.current.isLoggedIn) {
                        val app = SupportNavigator.app
                        val target = SupportNavigator.map["/account/login"]
                            ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(app, target)
                        var context = fragment.context
                        try {
                            if (context == null) {
                                context = ActivityStack.getInstance().topActivity()
                            }
                            // without an activity context the launch needs a new task
                            if (context == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                app.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (e: Throwable) {
                        }
                        return@let
                    }
                    fragment.openAdvertise(sku)
                    EventTracker.track("commodity_${sku.integralSkuId}")
                    return@let
                }
            }
            // A RecommendSku advert opens without the login check that Item adverts get, and it is
            // tracked with the redeem_ prefix.
            if (nullableObj is RecommendSku
                && nullableObj.sku.subCategory?.toInt() == 2
            ) {
                fragment.openAdvertise(nullableObj.sku)
                EventTracker.track("redeem_${nullableObj.sku.integralSkuId}")
                return@let
            }
            // Reached by Items whose subCategory is null or not 2, and by RecommendSku rows whose
            // inner sku is not category 2.
            if (nullableObj is IntegralSkuDetail.Item || nullableObj is RecommendSku) {
                if (!UserSession.current.isLoggedIn) {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    var context = fragment.context
                    try {
                        if (context == null) {
                            context = ActivityStack.getInstance().topActivity()
                        }
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                    }
                    return@let
                }
                // Declared without a value and assigned in every branch of the when, so both stay
                // read-only.
                val skuId: Long
                val mallId: Long
                when (nullableObj) {
                    //商品
                    is IntegralSkuDetail.Item -> {
                        skuId = nullableObj.integralSkuId
                        mallId = nullableObj.integralMallId
                    }
                    //推荐兑换商品
                    is RecommendSku -> {
                        skuId = nullableObj.sku.integralSkuId
                        mallId = nullableObj.sku.integralMallId
                    }
                    //item只有这两种类型
                    else -> {
                        skuId = -1
                        mallId = -1
                    }
                }
                val app = SupportNavigator.app
                val target = SupportNavigator.map["/Advertise/point/sku/detail"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                // Both ids are stored as Long extras under these keys.
                intent.putExtra("skuId", skuId)
                intent.putExtra("mallId", mallId)
                var context = fragment.context
                try {
                    if (context == null) {
                        context = ActivityStack.getInstance().topActivity()
                    }
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
                // The event prefix follows the row type, for example an Item with id 42 gives
                // commodity_42 and a RecommendSku gives redeem_42.
                if (nullableObj is IntegralSkuDetail.Item) {
                    EventTracker.track("commodity_${skuId}")
                } else {
                    EventTracker.track("redeem_${skuId}")
                }
                // Set after the launch attempt, so the fragment is flagged for reload even if
                // starting the activity threw.
                fragment.needsReload = true
            }
        }
    }

    override fun h(
        adapter: h_2<*, *>,
        view: View,
        position: Int,
    ) {
        // The click continues only when isRapidClick returns true for this view; otherwise it is
        // dropped before the login check.
        if (!UiUtils.isRapidClick(view)) {
            return
        }
        // A logged-out user gets the login screen whichever child view was tapped.
        if (!UserSession.current.isLoggedIn) {
            val app = SupportNavigator.app
            val target = SupportNavigator.map["/account/login"]
                ?: throw IllegalArgumentException("path not found")
            val intent = Intent(app, target)
            var context = fragment.context
            try {
                if (context == null) {
                    context = ActivityStack.getInstance().topActivity()
                }
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            } catch (e: Throwable) {
            }
            return
        }
        when (view.id) {
            R.id.tv_view_more -> {
                fragment.taskDialog?.show()
                EventTracker.track("go_more")
            }
            R.id.ivBtn -> {
                // Uses get, not getOrNull, so an out-of-range position throws; rows that are not a
                // UserTask are ignored.
                val item = fragment.adapter?.data?.get(position)
                if (item is UserTask) {
                    val task = item
                    // Passes the fragment's current refresh flag, plus fixed true and false flags,
                    // to the task view model, and then shows the task's message.
                    fragment.taskViewModel.onTaskClick(task, fragment.isRefreshing, true, false)
                    fragment.showTaskMessage(task)
                }
            }
        }
    }
}
