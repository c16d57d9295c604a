/*
 * Binds one PointExchangeDetail into a card whose layout depends on how many SKUs it carries. One
 * or two SKUs fill a large two-slot row, exactly three fill a small three-slot row, and four or
 * more go to a horizontal RecyclerView driven by a PointExchangeHost. onCreateViewHolder inflates
 * the card once and collects its child views into a PointExchangeBinding. convert then sets
 * visibility on each bind and hands each fixed slot to bindSkuItem. Clicks on the detail icon and
 * on each slot go to callback, and each bound holder is recorded in the host's exposedHolders.
 */
package app.list2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.overlay.EventTracker
import ui.binder.BaseBinder
import workmanager.setThrottledClickListener
import com.transsion.widgetslistitemlayout.OSSmoothRoundCorner
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.adapter.binder.PointExchangeViewHolder
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import com.welnorix.geniex.core.api.response.PointExchangeItem
import rows.PointExchangeBinding
import app.points.ExchangeClickHandler
import ui.hide
import ui.show
import app.util3.PriceFormatter
import app.util3.ViewFinder

/**
 * 积分兑换adapter
 */
class PointExchangeAdapter(
    val host: IntegralExchangeAdapter,
    val callback: ExchangeClickHandler,
    val actions: () -> Unit,
) : BaseBinder<PointExchangeDetail, PointExchangeViewHolder>() {

    /**
     * Built with this binder's callback and actions. Binds with four or more items give each
     * holder's RecyclerView its own adapter instead, so cards do not share items.
     */
    val skuAdapter = PointExchangeHost(callback, actions)

    /**
     * Looks up every child by id once per holder, so convert never searches the view tree; a
     * layout that lacks any listed id fails here at inflation rather than later at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointExchangeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_point_exchange_item, parent, false)

        // 查找必需的子View，缺失时抛出异常
        fun <T : View> required(id: Int): T =
            ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val amount = required<TextView>(R.id.amount)
        val amount2 = required<TextView>(R.id.amount2)
        val amountSmall = required<TextView>(R.id.amount_small)
        val amountSmall2 = required<TextView>(R.id.amount_small2)
        val amountSmall3 = required<TextView>(R.id.amount_small3)
        // These lookups discard their result and only make inflation fail when the layout lacks
        // one of these views; the binding does not hold them.
        required<OSSmoothRoundCorner>(R.id.bg)
        val bgButton = required<View>(R.id.bg_button)
        val bgButton2 = required<View>(R.id.bg_button2)
        val bgButtonSmall = required<View>(R.id.bg_button_small)
        val bgButtonSmall2 = required<View>(R.id.bg_button_small2)
        val bgButtonSmall3 = required<View>(R.id.bg_button_small3)
        required<View>(R.id.bg_View)
        required<View>(R.id.bg_View2)
        required<View>(R.id.bg_View3)
        required<View>(R.id.bottom_bg)
        required<View>(R.id.bottom_bg2)
        val coin = required<ImageView>(R.id.coin)
        val coin2 = required<ImageView>(R.id.coin2)
        val coinSmall = required<ImageView>(R.id.coin_small)
        val coinSmall2 = required<ImageView>(R.id.coin_small2)
        val coinSmall3 = required<ImageView>(R.id.coin_small3)
        val cost = required<TextView>(R.id.cost)
        val cost2 = required<TextView>(R.id.cost2)
        val costSmall = required<TextView>(R.id.cost_small)
        val costSmall2 = required<TextView>(R.id.cost_small2)
        val costSmall3 = required<TextView>(R.id.cost_small3)
        val dataTitle = required<TextView>(R.id.data_title)
        val dayTx = required<TextView>(R.id.dayTx)
        val hourTx = required<TextView>(R.id.hourTx)
        required<TextView>(R.id.label)
        val llTime = required<LinearLayout>(R.id.ll_time)
        val minTx = required<TextView>(R.id.minTx)
        val rv = required<RecyclerView>(R.id.rv)
        val secTx = required<TextView>(R.id.secTx)
        val title = required<TextView>(R.id.title)
        val title2 = required<TextView>(R.id.title2)
        val titleSmall = required<TextView>(R.id.title_small)
        val titleSmall2 = required<TextView>(R.id.title_small2)
        val titleSmall3 = required<TextView>(R.id.title_small3)
        val toDetail = required<ImageView>(R.id.to_detail)
        val type1 = required<LinearLayout>(R.id.type1)
        val type1Item1 = required<ConstraintLayout>(R.id.type1_item1)
        val type1Item2 = required<ConstraintLayout>(R.id.type1_item2)
        val type2 = required<LinearLayout>(R.id.type2)
        val type2Item1 = required<ConstraintLayout>(R.id.type2_item1)
        val type2Item2 = required<ConstraintLayout>(R.id.type2_item2)
        val type2Item3 = required<ConstraintLayout>(R.id.type2_item3)

        // Arguments are positional, so their order must match PointExchangeBinding's constructor;
        // the cast needs the layout's root to be a FrameLayout, otherwise it throws
        // ClassCastException.
        val binding = PointExchangeBinding(
            view as FrameLayout,
            amount,
            amount2,
            amountSmall,
            amountSmall2,
            amountSmall3,
            bgButton,
            bgButton2,
            bgButtonSmall,
            bgButtonSmall2,
            bgButtonSmall3,
            coin,
            coin2,
            coinSmall,
            coinSmall2,
            coinSmall3,
            cost,
            cost2,
            costSmall,
            costSmall2,
            costSmall3,
            dataTitle,
            dayTx,
            hourTx,
            llTime,
            minTx,
            rv,
            secTx,
            title,
            title2,
            titleSmall,
            titleSmall2,
            titleSmall3,
            toDetail,
            type1,
            type1Item1,
            type1Item2,
            type2,
            type2Item1,
            type2Item2,
            type2Item3,
        )
        return PointExchangeViewHolder(binding)
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each branch sets the
     * visibility of all three groups itself. A holder last used for a three-SKU card would
     * otherwise keep showing that group under a two-SKU card.
     */
    override fun convert(holder: PointExchangeViewHolder, item: PointExchangeDetail) {

        val binding = holder.binding

        // Fires on each bind, so a card scrolled back into view is reported again; a missing
        // taskName is sent as an empty string.
        EventTracker.trackHomeActivityShow(item.id, "REWARD_BALANCE", item.taskName ?: "")

        val exposedHolders = host.exposedHolders

        val detailIcon = binding.toDetail
        val countdownLayout = binding.llTime
        val threeSkuGroup = binding.type2

        val twoSkuGroup = binding.type1
        val multiSkuRecycler = binding.rv

        // The detail icon calls onDetailClick with no argument, so the click carries no data from
        // this item.
        detailIcon.setThrottledClickListener {
            callback.onDetailClick()
        }
        // 优惠结束时间显示
        if (item.countdownTime == null) {
            // Only null-ness is checked; this method never fills dayTx, hourTx, minTx or secTx.
            countdownLayout.hide()
        } else {
            countdownLayout.show()
        }
        val skuList = item.skuList
        // A null list hides all three groups, like an empty one.
        if (skuList != null) {
            if (skuList.isEmpty()) {
                // 无优惠
                twoSkuGroup.hide()
                threeSkuGroup.hide()
                multiSkuRecycler.hide()
            } else {
                // Size picks the layout. For example, two SKUs use the two-slot row, three use the
                // three-slot row, and five use the scrolling list; sizes 1 and 2 share the
                // two-slot row.
                when (skuList.size) {
                    1, 2 -> {
                        // 2种优惠
                        twoSkuGroup.show()
                        threeSkuGroup.hide()
                        multiSkuRecycler.hide()
                        // sku1
                        val sku1Title = binding.title
                        val sku1Point = binding.cost
                        val sku1LabelAmount = binding.amount
                        val sku1Layout = binding.type1Item1
                        val sku1BottomBg = binding.bgButton
                        val sku1Coin = binding.coin
                        bindSkuItem(
                            sku1Title,
                            sku1Point,
                            sku1LabelAmount,
                            sku1Layout,
                            sku1BottomBg,
                            sku1Coin,
                            skuList[0],
                            1,
                        )
                        // sku2
                        if (skuList.size > 1) {
                            // Shown again here because a recycled holder may have hidden this slot
                            // for an earlier one-SKU card.
                            binding.type1Item2.show()
                            val sku2Title = binding.title2
                            val sku2Point = binding.cost2
                            val sku2LabelAmount = binding.amount2
                            val sku2Layout = binding.type1Item2
                            val sku2BottomBg = binding.bgButton2
                            val sku2Coin = binding.coin2
                            bindSkuItem(
                                sku2Title,
                                sku2Point,
                                sku2LabelAmount,
                                sku2Layout,
                                sku2BottomBg,
                                sku2Coin,
                                skuList[1],
                                1,
                            )
                        } else {
                            binding.type1Item2.hide()
                        }
                    }

                    // Passes type 2 so bindSkuItem picks the small drawables and colours used by
                    // the narrower three-slot row.
                    3 -> {
                        // 前3个优惠
                        twoSkuGroup.hide()
                        threeSkuGroup.show()
                        multiSkuRecycler.hide()

                        // sku1
                        val sku1Title = binding.titleSmall
                        val sku1Point = binding.costSmall
                        val sku1LabelAmount = binding.amountSmall
                        val sku1Layout = binding.type2Item1
                        val sku1BottomBg = binding.bgButtonSmall
                        val sku1Coin = binding.coinSmall
                        bindSkuItem(
                            sku1Title,
                            sku1Point,
                            sku1LabelAmount,
                            sku1Layout,
                            sku1BottomBg,
                            sku1Coin,
                            skuList[0],
                            2,
                        )
                        // sku2
                        val sku2Title = binding.titleSmall2
                        val sku2Point = binding.costSmall2
                        val sku2LabelAmount = binding.amountSmall2
                        val sku2Layout = binding.type2Item2
                        val sku2BottomBg = binding.bgButtonSmall2
                        val sku2Coin = binding.coinSmall2
                        bindSkuItem(
                            sku2Title,
                            sku2Point,
                            sku2LabelAmount,
                            sku2Layout,
                            sku2BottomBg,
                            sku2Coin,
                            skuList[1],
                            2,
                        )
                        // sku3
                        val sku3Title = binding.titleSmall3
                        val sku3Point = binding.costSmall3
                        val sku3LabelAmount = binding.amountSmall3
                        val sku3Layout = binding.type2Item3
                        val sku3BottomBg = binding.bgButtonSmall3
                        val sku3Coin = binding.coinSmall3
                        bindSkuItem(
                            sku3Title,
                            sku3Point,
                            sku3LabelAmount,
                            sku3Layout,
                            sku3BottomBg,
                            sku3Coin,
                            skuList[2],
                            2,
                        )
                    }

                    else -> {
                        // 多个优惠
                        twoSkuGroup.hide()
                        threeSkuGroup.hide()
                        multiSkuRecycler.show()
                        (multiSkuRecycler.adapter as? PointExchangeHost
                            ?: PointExchangeHost(callback, actions)).apply {
                            // Reuses the RecyclerView's current PointExchangeHost when it has one
                            // and builds a new one only otherwise, so a holder keeps the same
                            // adapter across rebinds; the skuAdapter field is not consulted on
                            // this path.
                            multiSkuRecycler.adapter = this
                            // Each bind of this branch sets a new horizontal LinearLayoutManager,
                            // replacing the one from the previous bind.
                            multiSkuRecycler.layoutManager =
                                LinearLayoutManager(binding.root.context).apply {
                                    orientation = RecyclerView.HORIZONTAL
                                }
                            // Matches the symbol in any letter case; a null currencySymbol gives
                            // false.
                            rpCurrency = "RP".equals(item.currencySymbol, ignoreCase = true)
                            // Passes the whole list, so the scrolling list also shows the first
                            // three items rather than starting after them.
                            setItems(item.skuList)
                        }
                    }
                }
            }
        } else {
            twoSkuGroup.hide()
            threeSkuGroup.hide()
            multiSkuRecycler.hide()
        }
        // convert runs on every bind, but the holder is added only when absent, so this method
        // never puts the same holder in exposedHolders twice.
        if (!exposedHolders.contains(holder)) {
            exposedHolders.add(holder)
        }
    }

    /**
     * Fills one fixed SKU slot; type 1 selects the large two-slot styling and any other value the
     * small three-slot styling. All five slots share this method, which is why it takes the views
     * as parameters instead of reading them from a binding.
     */
    fun bindSkuItem(
        title: TextView,
        pointTv: TextView,
        labelTv: TextView,
        itemLayout: ViewGroup,
        bottomButton: View,
        icon: ImageView,
        sku: PointExchangeItem,
        type: Int,
    ) {
        // Only status 1 takes the redeemable branch here and in the styling below; every other
        // value gets the alternate title, dimmed colours and the other coin icon.
        if (sku.redeemStatus == 1) {
            // A missing redeemedCount is formatted into the string as 0.
            title.text = title.context.getString(R.string.redeemed, sku.redeemedCount ?: 0)
        } else {
            title.setText(R.string.point_exchange_redeemed_out)
        }
        // integralCount is shown as given, without any formatting.
        pointTv.text = sku.integralCount
        // Missing unit or amount values are passed to PriceFormatter as empty strings, so the
        // label never receives null.
        labelTv.text =
            PriceFormatter.format(sku.unit ?: "", sku.rechargeAmount ?: "")
        // Shrinks the price label by the raw character count of rechargeAmount alone, not counting
        // the unit that PriceFormatter adds. For example, "99" or an empty value stays at 20,
        // "1000" gets 14 and "1234567" gets 12; setTextSize(float) reads these as sp.
        when {
            sku.rechargeAmount.isNullOrEmpty() -> {
                labelTv.textSize = 20f
            }

            // The non-null assertion cannot fail, since the first branch already took null and
            // empty amounts.
            sku.rechargeAmount!!.length > 6 -> {
                labelTv.textSize = 12f
            }

            sku.rechargeAmount!!.length > 3 -> {
                labelTv.textSize = 14f
            }

            else -> {
                labelTv.textSize = 20f
            }
        }

        // Each slot passes its own sku to onExchangeClick whatever its redeemStatus, so the
        // handler receives unredeemable items too.
        itemLayout.setThrottledClickListener {
            callback.onExchangeClick(sku)
        }

        // Status sets the bottom background, point text colour and coin icon together, so within
        // this method these three always change as a set.
        if (sku.redeemStatus != 1) {
            // 不可兑换
            if (type == 1) {
                // Large-slot backgrounds and colours are used only when type is exactly 1.
                bottomButton.setBackgroundResource(R.drawable.bg_point_exchage_botton_enable)
                pointTv.setTextColor(Color.parseColor("#66ffffff"))
            } else {
                bottomButton.setBackgroundResource(R.drawable.bg_point_exchage_botton_small_enable)
                pointTv.setTextColor(Color.parseColor("#66ff5048"))
            }
            // Unredeemable slots use this coin icon in both slot sizes.
            icon.setImageResource(R.drawable.icon_coin_enable)
        } else {
            // 可兑换
            if (type == 1) {
                bottomButton.setBackgroundResource(R.drawable.bg_point_exchage_botton)
                pointTv.setTextColor(Color.parseColor("#ffffff"))
            } else {
                bottomButton.setBackgroundResource(R.drawable.bg_point_exchage_botton_small)
                pointTv.setTextColor(Color.parseColor("#ff5048"))
            }
            // Redeemable slots use this coin icon in both slot sizes; only the background and text
            // colour depend on type.
            icon.setImageResource(R.drawable.ic_coin_8)
        }

    }
}
