/*
 * Builds the multi-type list for the points exchange screen: the init block pairs each row class
 * with the binder or adapter that draws it and registers the child-click view ids. On every bind,
 * rows other than normal SKU items are stretched across the full width of a staggered grid before
 * the registered binder runs. exposedHolders is shared with RecommendSkuBinder, which adds holders
 * that show a countdown, and setData empties it before the new rows are handed over.
 */
package app.list2

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.coroutine.BoundDispatchFunction
import app.velmevia.ui.MultiItemAdapter
import app.home4.DataLoading
import app.home4.End
import app.home4.NoNet
import app.home4.RedeemGiftsNoData
import app.home4.TaskAdapter
import app.home4.TaskTitle
import app.home4.Title
import app.list.ListUtils
import app.points.ExchangeClickHandler
import app.registry.TypeRegistry
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.adapter.binder.RecommendSkuViewHolder
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse

class IntegralExchangeAdapter(
    itemClick: (MessagePush) -> Unit,
    closeClick: (MessagePush) -> Unit,
    routeAction: () -> Unit,
    exchangeClickHandler: ExchangeClickHandler
) : TypeRegistry() {


    /**
     * 记录已设置过倒计时文案的 RecommendSkuViewHolder。
     * 在 setData 时清空，以便重新设置。
     */
    val exposedHolders = ArrayList<BaseViewHolder>()

    /** Shows [list] as the adapter's rows (the coins tab's loading placeholder rows): setList. */
    fun setLoading(list: Collection<Any>?) = setList(list)


    init {

        register(TrafficConsumeResponse.Task::class.java, TaskAdapter(false))
        register(TaskTitle::class.java, MultiItemAdapter(10))
        register(Title::class.java, MultiItemAdapter(11))

        // Both SKU binders receive this adapter as their host; RecommendSkuBinder uses it to reach
        // exposedHolders.
        register(RecommendSku::class.java, RecommendSkuBinder(this))
        register(IntegralSkuDetail.Item::class.java, NormalSkuBinder(this))
        register(NoNet::class.java, MultiItemAdapter(8))

        register(MessagePushItem::class.java, MessagePushBinder(itemClick, closeClick))
        register(End::class.java, MultiItemAdapter(7))
        register(DataLoading::class.java, MultiItemAdapter(6))
        register(RedeemGiftsNoData::class.java, MultiItemAdapter(9))
        register(
            PointExchangeDetail::class.java,
            PointExchangeAdapter(
                this, exchangeClickHandler, routeAction
            )
        )

        // Registers these view ids so taps on them are reported through the adapter's child-click
        // handling, whichever row layout they sit in.
        addChildClickViewIds(
            R.id.ivBtn,
            R.id.tv_view_more,
            R.id.view_play_game_1,
            R.id.view_game_rank_list_1,
            R.id.iv_play_game_2,
            R.id.iv_more_game,
            R.id.iv_game_rank_list_2
        )
    }


    /**
     * 非普通商品的条目占满整行
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // 检测当前条目是否为普通商品
        val item = ListUtils.getItem(position, data)
        // The span changes only when the layout params are staggered-grid params; under any other
        // layout manager the as? cast yields null and nothing happens. Normal items keep a single
        // column.
        if (item !is IntegralSkuDetail.Item) {
            // 如果 item 不是 IntegralSkuDetail.Item，则将其设置为占满整行
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
                true
        }
        // Span is set before super so the registered binder runs on a row whose width is already
        // decided.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Clearing first means holders registered for earlier rows do not linger once the new rows are
     * bound.
     */
    override fun setData(data: Collection<*>?) {
        // 清空记录，允许重新设置
        exposedHolders.clear()
        // 设置数据并刷新
        super.setData(data)
    }
}
