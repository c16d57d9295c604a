package app.velmevia.ui

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.compose.lambdas.NoNetworkView
import app.home4.DataLoading
import app.home4.End
import app.home4.NoNet
import app.home4.RedeemGiftsNoData
import app.home4.TaskTitle
import app.home4.Title
import app.list2.BonusSignInItem
import app.points2.DailySignIn
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import common.refreshNetworkState
import ui.binder.ItemBinder
import ui.ext.hide
import ui.ext.show

/**
 * The view types of the merged row binder that the app builds (types 2 and 3, the select-voucher
 * rows, stand in MultiItemAdapterUnreached): 0 and 1 the plan pages' recommendation title and
 * loading rows, 4 and 5 the sign-in dialog's days, 6 to 11 the coin mall's loading, end,
 * no-network, no-gifts, task title and title rows. Each instance serves one view type fixed at
 * construction, which picks the layout; items are cast to the class that type expects, so a
 * mismatched item throws ClassCastException.
 */
class MultiItemAdapter(private val viewType: Int) : ItemBinder(0) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (viewType) {
            TYPE_0 -> {
                item as HeaderItem
                val cv = holder.itemView
                when (cv) {
                    is ComposeView -> {
                        cv.setContent {
                            showRecommendTitle(item)
                        }
                    }
                }
            }

            TYPE_1 -> {
                item as LoadingItem
                val cv = holder.itemView
                when (cv) {
                    is ComposeView -> {
                        cv.setContent {
                            PlanComposables.Loading.invoke(currentComposer, 0)
                        }
                    }
                }
            }

            TYPE_4 -> {
                item as BonusSignInItem
                // Only the last sign-in day gets the checked background and white day text.
                val isLastSignIn = item.signIn.isLastSignIn
                val commonBackground = if (isLastSignIn) {
                    R.drawable.daily_sign_in_checked_bg
                } else {
                    R.drawable.daily_sign_in_normal_bg
                }
                holder.setBackgroundResource(R.id.root, commonBackground)
                    .setText(R.id.tv_day, item.signIn.day)
                    .setTextColor(
                        R.id.tv_day, if (isLastSignIn) {
                            ContextCompat.getColor(context, R.color.white)
                        } else {
                            Color.parseColor("#8095AF")
                        }
                    )
                    .setText(R.id.tv_integral_count, "+${item.signIn.integralCount}")
            }

            TYPE_5 -> {
                item as DailySignIn
                val isLastSignIn = item.isLastSignIn
                val commonBackground = if (isLastSignIn) {
                    R.drawable.daily_sign_in_checked_bg
                } else {
                    R.drawable.daily_sign_in_normal_bg
                }
                holder.setBackgroundResource(R.id.root, commonBackground)
                    .setText(R.id.tv_day, item.day)
                    .setTextColor(
                        R.id.tv_day, if (isLastSignIn) {
                            ContextCompat.getColor(context, R.color.white)
                        } else {
                            Color.parseColor("#8095AF")
                        }

                    )
                    .setImageResource(
                        R.id.iv_status, if (item.isSignIn) {
                            R.drawable.point_ic_coin_received
                        } else {
                            R.drawable.point_ic_coin
                        }

                    )
                    .setText(R.id.tv_integral_count, "+${item.integralCount}")
            }

            TYPE_6 -> {
                item as DataLoading

            }

            TYPE_7 -> {
                item as End

            }

            TYPE_8 -> {
                item as NoNet
                // Unlike TYPE_0 and TYPE_1, the ComposeView here is a child with id cv, not the
                // root.
                val cv = holder.getView<ComposeView>(R.id.cv)
                cv.setContent {
                    // The plan pages' no-network view; its retry reads the network state again.
                    NoNetworkView(Modifier.fillMaxWidth()) { refreshNetworkState() }
                }
            }

            TYPE_9 -> {
                item as RedeemGiftsNoData

            }

            TYPE_10 -> {
                item as TaskTitle
            }

            else -> {
                // Every viewType not matched above binds as a Title.
                item as Title
                // The title is parsed as HTML in compact mode, so markup in it is rendered, not
                // shown literally.
                holder.getView<TextView>(R.id.tv_title).text =
                    Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
                if (item.hideDivider) {
                    holder.getView<View>(R.id.divider).hide()
                } else {
                    holder.getView<View>(R.id.divider).show()
                }
            }
        }
    }

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        data: Any,
        position: Int,
    ) {
        when (viewType) {
            // For NoNet the item is only cast and the superclass handler is not called.
            TYPE_8 -> {
                data as NoNet
            }

            else -> super.onChildClick(holder, view, data, position)
        }
    }

    override fun getLayoutResId(): Int {
        return when (viewType) {
            TYPE_0 -> R.layout.layout_adapter_cv
            TYPE_1 -> R.layout.layout_adapter_cv
            TYPE_4 -> R.layout.layout_dialog_daily_sign_big_item
            TYPE_5 -> R.layout.layout_dialog_daily_sign_item
            TYPE_6 -> R.layout.layout_data_loading_item
            TYPE_7 -> R.layout.layout_end_item
            TYPE_8 -> R.layout.layout_no_net_item
            TYPE_9 -> R.layout.layout_redeem_gifts_no_data_item
            TYPE_10 -> R.layout.layout_integral_task_list_item
            else -> R.layout.layout_normal_commodity_title_item
        }
    }

    /** The rows inflate their own layouts (kind 0); as a binding, a row is its layout. */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val root = inflater.inflate(getLayoutResId(), container, false)
        return ViewBinding { root }
    }

    companion object {
        const val TYPE_0 = 0
        const val TYPE_1 = 1
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
        const val TYPE_7 = 7
        const val TYPE_8 = 8
        const val TYPE_9 = 9
        const val TYPE_10 = 10
    }
}
