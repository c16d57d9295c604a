/*
 * Binds the four mall-header activity card styles selected by itemType: a single-commodity card, a
 * horizontal commodity list, a two-commodity card and a custom bundle card. createBinding inflates
 * the matching layout and checks its views, and convert fills those views from the item's
 * activity. onViewAttachedToWindow sends a one-time exposure event per item. onClick handles taps
 * on the whole card and onChildClick handles taps on the registered child regions; both report
 * analytics first and then, depending on type and view, open a page through routeIntent and
 * startRoute or start a purchase. itemType must agree across every method, because each one casts
 * the binding and the item to the types paired with that value.
 */
package app.activity2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ActivityAnalytics
import androidx.viewbinding.ViewBinding as LayoutBinding
import workmanager.setThrottledClickListener as throttleClick
import app.databinding.ActivityOneBinding
import app.databinding.ActivityThreeBinding
import app.databinding.ActivityTwoBinding
import app.databinding.CustomBundleBinding
import app.dispatch2.getCommodityTotalPrice
import app.dispatch2.isTakeDownSoon
import app.dispatch2.prefixTextWithSpan
import app.dispatch2.resolveGiftSkus
import app.dispatch2.stockLabel
import app.lanronor.ImageRequestBuilder
import app.imageload.ImageLoaders
import app.overlay.Logger2
import app.purchase.ActivityPurchaser
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.ActivityStack
import app.util3.CommodityLists
import app.util3.PriceFormatter
import app.util3.ViewFinder
import workmanager.UiUtils
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.R
import com.welnorix.velmevia.widget.CountdownTimer
import image.transform.CornerRadiusTransformation
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import app.activity2.LabelAdapter as EmptyDiffCallback
import org.json.JSONObject
import ui.binder.ItemBinder

/**
 * source is compared with "Shop" in onClick to choose between the activity list page and a single
 * activity page, and it is also sent as the click context in reportAndTrackClick. itemType is
 * fixed for the binder's lifetime and selects the layout, binding class, item class and click
 * handling.
 */
class ActivityCardBinder(val source: String, private val itemType: Int) : ItemBinder(1) {
    /**
     * Registering child click view ids is what routes taps on those views to onChildClick instead
     * of onClick. Type 1 registers none on the card itself; its inner commodity list registers its
     * own child ids in convert.
     */
    init {
        when (itemType) {
            1 -> {
                // nothing to do
            }
            // The two-commodity card has one tap region per commodity, and handleTwoItemClick
            // tells them apart by view id.
            2 -> addChildClickViewIds(
                R.id.fake_click_region_1,
                R.id.fake_click_region_2
            )
            // Type 3 and every type above 3 share the custom bundle layout, but only 3 gets this
            // id here. Higher values fall to the else branch and register fake_click_region
            // instead.
            3 -> addChildClickViewIds(R.id.v_fake_click_region)
            else -> addChildClickViewIds(R.id.fake_click_region)
        }
    }

    /** The card layout of this binder's itemType (the cards themselves are built by createBinding). */
    override fun getLayoutResId(): Int = when (itemType) {
        // Each value maps to the same layout that createBinding inflates for that value, so the
        // two methods must be edited together.
        0 -> R.layout.velmevia_layout_mall_header_activity_one_item
        1 -> R.layout.velmevia_layout_mall_header_activity_three_item
        2 -> R.layout.velmevia_layout_mall_header_activity_two_item
        else -> R.layout.velmevia_layout_mall_header_activity_custom_bundle_item
    }

    /**
     * Every branch inflates without attaching to parent, looks up each view, and returns a binding
     * only when all listed views exist. The root view is cast to ConstraintLayout, so a layout
     * with a different root type fails here with a ClassCastException.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LayoutBinding =
        when (itemType) {
            0 -> {
                val view = inflater.inflate(R.layout.velmevia_layout_mall_header_activity_one_item, parent, false)
                // ViewFinder.find returns null for an absent id, and the when below relies on that
                // to spot missing views.
                val ivActivityBg = ViewFinder.find<ImageView>(R.id.iv_activity_bg, view)
                val ivCommodity = ViewFinder.find<ImageView>(R.id.iv_commodity, view)
                val timer = ViewFinder.find<CountdownTimer>(R.id.timer, view)
                val tvCommodityName = ViewFinder.find<TextView>(R.id.tv_commodity_name, view)
                val tvGiftName = ViewFinder.find<AdapterViewFlipper>(R.id.tv_gift_name, view)
                val tvOriginPrice = ViewFinder.find<TextView>(R.id.tv_origin_price, view)
                val tvPrice = ViewFinder.find<TextView>(R.id.tv_price, view)
                val tvStock = ViewFinder.find<TextView>(R.id.tv_stock, view)
                // 按顺序找出第一个缺失的视图
                val missingId = when {
                    // Some ids, such as this region, the guideline, iv_grab and tv_grab, are only
                    // checked for presence and are not passed to ActivityOneBinding. Removing them
                    // from the layout still makes inflation fail.
                    ViewFinder.find<TextView>(R.id.fake_click_region, view) == null -> R.id.fake_click_region
                    ViewFinder.find<View>(R.id.guideline, view) == null -> R.id.guideline
                    ivActivityBg == null -> R.id.iv_activity_bg
                    ivCommodity == null -> R.id.iv_commodity
                    ViewFinder.find<ImageView>(R.id.iv_grab, view) == null -> R.id.iv_grab
                    timer == null -> R.id.timer
                    tvCommodityName == null -> R.id.tv_commodity_name
                    tvGiftName == null -> R.id.tv_gift_name
                    ViewFinder.find<TextView>(R.id.tv_grab, view) == null -> R.id.tv_grab
                    tvOriginPrice == null -> R.id.tv_origin_price
                    tvPrice == null -> R.id.tv_price
                    tvStock == null -> R.id.tv_stock
                    else -> return ActivityOneBinding(
                        view as ConstraintLayout,
                        ivActivityBg,
                        ivCommodity,
                        timer,
                        tvCommodityName,
                        tvGiftName,
                        tvOriginPrice,
                        tvPrice,
                        tvStock
                    )
                }
                // Reached only when a view is missing. The message names the first missing id in
                // the order checked above, resolved to its resource name; for example, a layout
                // lacking both the guideline and timer reports the guideline.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                // The list card needs only the background, the horizontal RecyclerView and the
                // timer. Its commodity cells are bound by the adapter set up in convert.
                val view = inflater.inflate(R.layout.velmevia_layout_mall_header_activity_three_item, parent, false)
                val ivActivityBg = ViewFinder.find<ImageView>(R.id.iv_activity_bg, view)
                val rvMallActivityCommodity = ViewFinder.find<RecyclerView>(R.id.rv_mall_activity_commodity, view)
                val timer = ViewFinder.find<CountdownTimer>(R.id.timer, view)
                val missingId = when {
                    ivActivityBg == null -> R.id.iv_activity_bg
                    rvMallActivityCommodity == null -> R.id.rv_mall_activity_commodity
                    timer == null -> R.id.timer
                    else -> return ActivityThreeBinding(
                        view as ConstraintLayout,
                        ivActivityBg,
                        rvMallActivityCommodity,
                        timer
                    )
                }
                // Same failure path as the other branches: the first absent id, in check order, is
                // reported by resource name.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                // Views ending in 2 mirror the first set for the second commodity, and convert
                // fills them from itemList index 1.
                val view = inflater.inflate(R.layout.velmevia_layout_mall_header_activity_two_item, parent, false)
                val ivActivityBg = ViewFinder.find<ImageView>(R.id.iv_activity_bg, view)
                val ivBonusBadge1 = ViewFinder.find<TextView>(R.id.iv_bonus_badge1, view)
                val ivBonusBadge2 = ViewFinder.find<ImageView>(R.id.iv_bonus_badge2, view)
                val ivFirstCommodity = ViewFinder.find<ImageView>(R.id.iv_first_commodity, view)
                val ivSecondCommodity = ViewFinder.find<ImageView>(R.id.iv_second_commodity, view)
                val timer = ViewFinder.find<CountdownTimer>(R.id.timer, view)
                val tvOriginPrice = ViewFinder.find<TextView>(R.id.tv_origin_price, view)
                val tvOriginPrice2 = ViewFinder.find<TextView>(R.id.tv_origin_price_2, view)
                val tvPrice = ViewFinder.find<TextView>(R.id.tv_price, view)
                val tvPrice2 = ViewFinder.find<TextView>(R.id.tv_price_2, view)
                val tvStock = ViewFinder.find<TextView>(R.id.tv_stock, view)
                val tvStock2 = ViewFinder.find<TextView>(R.id.tv_stock_2, view)
                val missingId = when {
                    // Both tap regions are required even though the binding does not hold them,
                    // because init registers them as child click targets for this type.
                    ViewFinder.find<TextView>(R.id.fake_click_region_1, view) == null -> R.id.fake_click_region_1
                    ViewFinder.find<TextView>(R.id.fake_click_region_2, view) == null -> R.id.fake_click_region_2
                    ivActivityBg == null -> R.id.iv_activity_bg
                    ivBonusBadge1 == null -> R.id.iv_bonus_badge1
                    ivBonusBadge2 == null -> R.id.iv_bonus_badge2
                    ivFirstCommodity == null -> R.id.iv_first_commodity
                    ivSecondCommodity == null -> R.id.iv_second_commodity
                    timer == null -> R.id.timer
                    tvOriginPrice == null -> R.id.tv_origin_price
                    tvOriginPrice2 == null -> R.id.tv_origin_price_2
                    tvPrice == null -> R.id.tv_price
                    tvPrice2 == null -> R.id.tv_price_2
                    tvStock == null -> R.id.tv_stock
                    tvStock2 == null -> R.id.tv_stock_2
                    else -> return ActivityTwoBinding(
                        view as ConstraintLayout,
                        ivActivityBg,
                        ivBonusBadge1,
                        ivBonusBadge2,
                        ivFirstCommodity,
                        ivSecondCommodity,
                        timer,
                        tvOriginPrice,
                        tvOriginPrice2,
                        tvPrice,
                        tvPrice2,
                        tvStock,
                        tvStock2
                    )
                }
                // Reached only when one of the fourteen ids above is absent from the inflated
                // layout.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // 定制礼包活动样式
            else -> {
                // This card shows only a background image and a countdown. Taps on
                // v_fake_click_region are registered in init for itemType 3.
                val view = inflater.inflate(R.layout.velmevia_layout_mall_header_activity_custom_bundle_item, parent, false)
                val ivActivityBg = ViewFinder.find<ImageView>(R.id.iv_activity_bg, view)
                val timer = ViewFinder.find<CountdownTimer>(R.id.timer, view)
                val missingId = when {
                    ivActivityBg == null -> R.id.iv_activity_bg
                    timer == null -> R.id.timer
                    ViewFinder.find<View>(R.id.v_fake_click_region, view) == null -> R.id.v_fake_click_region
                    else -> return CustomBundleBinding(view as ConstraintLayout, ivActivityBg, timer)
                }
                // Thrown when the background, the timer or the click region is absent, checked in
                // that order.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

    /**
     * The holder's viewBinding is the object createBinding returned for this itemType, so each
     * branch can cast it to the matching binding class. The item must be the matching item class,
     * or the cast throws.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val binding = (holder as QuickViewBindingItemBinder.BinderVBHolder<*>).viewBinding
        when (itemType) {
            0 -> {
                (binding as ActivityOneBinding).apply {
                    // A smart cast: after this line item is an ActivityBannerItem inside the
                    // block, or a ClassCastException is thrown.
                    item as ActivityBannerItem
                    val activity = item.activity
                    // BUY_GIFTS activities switch the card to gift mode, which changes which
                    // prices are shown and reveals the gift-name flipper.
                    val isBuyGift = activity.commodityActivityType == "BUY_GIFTS"

                    // 加载活动图片
                    loadImage(ivActivityBg, item.activity.activityImageUrl, R.drawable.velmevia_activity_card_placeholder)

                    // Only the first commodity of the activity is displayed. With a null or empty
                    // itemList, the commodity views are left as the recycled holder had them.
                    activity.itemList?.getOrNull(0)?.also {
                        // 加载商品图片
                        loadImage(
                            ivCommodity,
                            it.imageUrl,
                            R.drawable.velmevia_ic_commodity_placeholder,
                            UiUtils.dp(8)
                        )
                        // 原价删除线
                        tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                        // This text is set again below in both branches of isBuyGift, so the later
                        // assignments decide what tvPrice shows.
                        tvPrice.text = PriceFormatter.format(it.currency, it.discountPrice)
                        tvStock.text = it.stockLabel()
                        tvCommodityName.text = it.skuName
                        if (isBuyGift) {
                            // One line for the name makes room for the gift flipper; the non-gift
                            // branch gives the name two lines.
                            tvCommodityName.setLines(1)
                            UiUtils.show(tvGiftName)
                            // The flipper's adapter is created once per view and reused on later
                            // binds. The safe cast yields null if some other adapter type is
                            // already set, and the gift update is then skipped.
                            val rvAdapter =
                                (tvGiftName.adapter ?: EmptyDiffCallback().apply {
                                    idStringList = emptyList()
                                    tvGiftName.setAdapter(
                                        this
                                    )
                                }) as? EmptyDiffCallback
                            rvAdapter?.apply {
                                val giftSkus = it.resolveGiftSkus() ?: emptyList()
                                // The adapter is reset only when the gift list actually changed,
                                // so rebinding the same data does not restart the flipper. A gift
                                // with a null name becomes an empty label.
                                if (this.dataList != giftSkus) {
                                    this.dataList = giftSkus
                                    this.idStringList = giftSkus.map { giftSku ->
                                        giftSku.giftSkuName ?: ""
                                    }
                                    notifyDataSetChanged()
                                }
                            }
                            // In gift mode the main price shows originalPrice, and the
                            // struck-through price shows getCommodityTotalPrice. In normal mode
                            // they show discountPrice and originalPrice.
                            tvPrice.text = PriceFormatter.format(it.currency, it.originalPrice)
                            tvOriginPrice.text = PriceFormatter.format(it.currency, it.getCommodityTotalPrice())
                        } else {
                            tvCommodityName.setLines(2)
                            UiUtils.hide(tvGiftName)
                            tvPrice.text = PriceFormatter.format(it.currency, it.discountPrice)
                            tvOriginPrice.text = PriceFormatter.format(it.currency, it.originalPrice)
                        }
                        // Only the first tag is used, and its name is placed before the commodity
                        // name by prefixTextWithSpan. A null tag name becomes an empty prefix.
                        it.tagList?.getOrNull(0)?.let { tag ->
                            prefixTextWithSpan(tvCommodityName, tag.tagName.orEmpty())
                        }
                    }
                    // 倒计时
                    timer.visibility =
                        if (activity.isTakeDownSoon()) View.VISIBLE else View.INVISIBLE
                    // The countdown is refreshed only when the activity carries countdown data.
                    // The visibility rule above uses INVISIBLE, so the timer keeps its space even
                    // when hidden.
                    activity.countdownBean?.let {
                        timer.updateCountdown(it)
                    }
                }
            }
            // The list card keeps its RecyclerView configuration across binds; only the data and
            // click targets change per item.
            1 -> {
                // Idempotent setup: the layout manager and adapter are created only on the first
                // bind of a given view, so rebinding a recycled card reuses them.
                fun initCommodityList(binding: ActivityThreeBinding) {
                    if (binding.rvMallActivityCommodity.layoutManager == null) {
                        // 设置水平布局
                        binding.rvMallActivityCommodity.layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL, false
                        )
                    }
                    // 设置商品列表数据
                    if (binding.rvMallActivityCommodity.adapter !is CommodityItemProvider) {
                        // The adapter is created with no initial data; setList fills it on every
                        // bind.
                        val commodityListAdapter =
                            CommodityItemProvider(R.layout.velmevia_layout_mall_activity_commodity_item, null)
                        // Each commodity cell's tap region is registered so the child-click
                        // listener below receives it.
                        commodityListAdapter.addChildClickViewIds(R.id.fake_click_region)
                        // 添加查看全部底部视图
                        val footerView = LayoutInflater.from(binding.rvMallActivityCommodity.context)
                            .inflate(R.layout.velmevia_layout_see_all_footer_item, binding.root, false)
                        // Fixed opaque background color for the see-all footer, drawn as a
                        // rectangle with 4dp rounded corners.
                        val footerColor = Color.parseColor("#FF313E50")
                        footerView.background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = UiUtils.dpF(4.0f)
                            setColor(footerColor)
                        }
                        // footerLayout exists only after setFooterView has run, so its layout
                        // params are set afterwards. WRAP_CONTENT lets the footer size to its
                        // content inside the horizontal list.
                        commodityListAdapter.setFooterView(footerView)
                        commodityListAdapter.footerLayout?.layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // A tap on any commodity is forwarded as a click on the RecyclerView's
                        // parent, so the card-level onClick handles it with the card's item.
                        commodityListAdapter.setOnItemChildClickListener { _, _, _ ->
                            // 商品点击按整张卡片点击处理
                            (binding.rvMallActivityCommodity.parent as? View)?.performClick()
                        }
                        // 设置商品列表adapter
                        binding.rvMallActivityCommodity.adapter = commodityListAdapter
                    }
                }
                (binding as ActivityThreeBinding).apply {
                    // After this line item is an ActivityCardItem inside the block; the footer and
                    // adapter updates below use its activity.
                    item as ActivityCardItem
                    val activity = item.activity
                    // 加载活动图片
                    loadImage(ivActivityBg, activity.activityImageUrl, R.drawable.velmevia_activity_card_placeholder)
                    // 设置商品列表数据
                    initCommodityList(this)
                    (rvMallActivityCommodity.adapter as? CommodityItemProvider)?.apply {
                        // The footer listener is reassigned on every bind so it captures the
                        // current item's activity id. Without this, a recycled card would open the
                        // previous activity.
                        footerLayout?.throttleClick {
                            // routeIntent runs before startRoute and throws when the path is not
                            // registered. That exception is not covered by startRoute's catch.
                            val intent = routeIntent("/gotti/activity/universal")
                            intent.putExtra("activityId", item.activity.id ?: 0L)
                            startRoute(intent, null)
                        }
                        // 更新活动数据
                        this@apply.activity = activity
                        // 更新商品列表数据
                        setList(activity.itemList)
                    }
                    // Resets the horizontal scroll so a recycled card does not open mid-list for a
                    // new activity.
                    rvMallActivityCommodity.scrollToPosition(0)

                    // 倒计时
                    timer.visibility =
                        if (activity.isTakeDownSoon()) View.VISIBLE else View.INVISIBLE
                    // The countdown is refreshed only when the activity supplies countdown data.
                    activity.countdownBean?.let {
                        timer.updateCountdown(it)
                    }
                }
            }
            2 -> {
                (binding as ActivityTwoBinding).apply {
                    // After this line item is an ActivityListItem; its first two commodities fill
                    // the two halves of the card.
                    item as ActivityListItem
                    val activity = item.activity
                    val isBuyGift = activity.commodityActivityType == "BUY_GIFTS"
                    // 加载活动图片
                    loadImage(ivActivityBg, activity.activityImageUrl, R.drawable.velmevia_activity_card_placeholder)

                    // getOrNull keeps a list with fewer than two commodities from throwing. An
                    // absent slot simply skips its block, leaving those views untouched.
                    val index0 = activity.itemList?.getOrNull(0)
                    val index1 = activity.itemList?.getOrNull(1)
                    index0?.let {
                        // 加载商品图片
                        loadImage(
                            ivFirstCommodity,
                            it.imageUrl,
                            R.drawable.velmevia_ic_commodity_placeholder,
                            UiUtils.dp(8)
                        )
                        // 原价删除线
                        tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                        // Gift mode shows the first bonus badge and the same price mapping as the
                        // single card: originalPrice as the main price and the total as the struck
                        // price. The `?: ""` turns a null formatted price into empty text.
                        if (isBuyGift) {
                            tvPrice.text = PriceFormatter.format(it.currency, it.originalPrice) ?: ""
                            tvOriginPrice.text = PriceFormatter.format(it.currency, it.getCommodityTotalPrice())
                            UiUtils.show(ivBonusBadge1)
                        } else {
                            tvPrice.text = PriceFormatter.format(it.currency, it.discountPrice)
                            tvOriginPrice.text = PriceFormatter.format(it.currency, it.originalPrice)
                            UiUtils.hide(ivBonusBadge1)
                        }
                        // The stock label is set the same way in both gift and normal mode.
                        tvStock.text = it.stockLabel()
                    }

                    // The second slot follows the same rules as the first, writing to the views
                    // that end in 2 and to the second bonus badge.
                    index1?.let {
                        // 加载商品图片
                        loadImage(
                            ivSecondCommodity,
                            it.imageUrl,
                            R.drawable.velmevia_ic_commodity_placeholder,
                            UiUtils.dp(8)
                        )
                        // 原价删除线
                        tvOriginPrice2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                        // The second bonus badge is shown only for BUY_GIFTS activities and hidden
                        // otherwise, so a recycled card does not keep a stale badge.
                        if (isBuyGift) {
                            tvPrice2.text = PriceFormatter.format(it.currency, it.originalPrice) ?: ""
                            tvOriginPrice2.text =
                                PriceFormatter.format(it.currency, it.getCommodityTotalPrice())
                            UiUtils.show(ivBonusBadge2)
                        } else {
                            tvPrice2.text = PriceFormatter.format(it.currency, it.discountPrice)
                            tvOriginPrice2.text = PriceFormatter.format(it.currency, it.originalPrice)
                            UiUtils.hide(ivBonusBadge2)
                        }
                        // Stock text for the second commodity.
                        tvStock2.text = it.stockLabel()
                    }

                    // The timer is INVISIBLE rather than GONE, so the layout does not shift when
                    // the countdown is hidden.
                    timer.visibility =
                        if (activity.isTakeDownSoon()) View.VISIBLE else View.INVISIBLE
                    // The countdown is refreshed only when countdown data is present.
                    activity.countdownBean?.let {
                        timer.updateCountdown(it)
                    }
                }
            }
            // 定制礼包活动样式
            else -> {
                (binding as CustomBundleBinding).apply {
                    // The custom bundle card binds only the background image and the countdown.
                    item as ActivityGridItem
                    val activity = item.activity
                    // The background falls back to the activity placeholder while loading and on
                    // error.
                    loadImage(ivActivityBg, activity.activityImageUrl, R.drawable.velmevia_activity_card_placeholder)
                    // The timer is shown only when isTakeDownSoon is true.
                    timer.visibility =
                        if (activity.isTakeDownSoon()) View.VISIBLE else View.INVISIBLE
                    // The countdown is skipped when the activity has no countdown data.
                    activity.countdownBean?.let {
                        timer.updateCountdown(it)
                    }
                }
            }
        }
    }

    /**
     * Sends the exposure event at most once per item. The showed flag is stored on the data item,
     * so it survives view recycling.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        // Adapter positions include header views, so the header count is subtracted to index data.
        // For example, position 3 with one header reads data[2].
        val item = adapter.data[holder.bindingAdapterPosition - adapter.headerLayoutCount]
        // Only ActivityItem instances are tracked, and only until their showed flag is set.
        if (item is ActivityItem && !item.showed) {
            val activity = item.activity
            Logger2.d(
                "velmevia",
                "活动展示位埋点, activityName :${activity.activityName}"
            )
            // showed is set only for activities with an id. An item whose id is null is logged on
            // every attach but never marked as shown.
            activity.id?.let {
                val activityType = activity.commodityActivityType.orEmpty()
                val activityName = activity.activityName.orEmpty()
                // When tracking is disabled no event is sent, yet the item is still marked as
                // shown below, so it is not sent later either.
                if (!ActivityAnalytics.trackingDisabled) {
                    val properties = JSONObject()
                    properties.put("activity_type", activityType)
                    properties.put("activity_id", it)
                    properties.put("activity_name", activityName)
                    // Sends the exposure event with the activity's type, id and name, where null
                    // type and name become empty strings.
                    SensorsDataAPI.sharedInstance().track("GT01SAS", properties)
                }
                item.showed = true
            }
        }
    }

    /**
     * Called for the ids registered in init. Each type delegates to its handler; every other
     * value, including 1, falls to the else branch, which only reports the click.
     */
    override fun onChildClick(holder: BaseViewHolder, view: View, data: Any, position: Int) {
        val vbHolder = holder as QuickViewBindingItemBinder.BinderVBHolder<*>
        when (itemType) {
            0 -> {
                handleActivityOneClick(
                    vbHolder,
                    view,
                    data as ActivityBannerItem,
                    position
                )
            }
            2 -> {
                handleTwoItemClick(
                    vbHolder,
                    view,
                    data as ActivityListItem,
                    position
                )
            }
            // 定制礼包活动样式
            3 -> {
                handleCustomBundleClick(
                    vbHolder,
                    view,
                    data as ActivityGridItem,
                    position
                )
            }
            else -> {
                // Type 1 and any type not listed above end here with analytics only, without
                // navigation.
                reportActivityClick(vbHolder, view, data as ActivityItem, position)
            }
        }
    }

    /**
     * Handles a tap on the whole card. Every type first reports and tracks the click, then
     * navigates.
     */
    override fun onClick(holder: BaseViewHolder, view: View, data: Any, position: Int) {
        val vbHolder = holder as QuickViewBindingItemBinder.BinderVBHolder<*>
        when (itemType) {
            0 -> {
                // Each type casts data to its own item class, so the binder must receive the item
                // type that convert expects.
                val item = data as ActivityBannerItem
                // 活动点击事件埋点
                reportAndTrackClick(vbHolder, view, item)

                // From the Shop source, a card whose highlighted flag is not true opens the
                // activity list. A true flag, or any other source, opens the single activity page.
                if (source == "Shop" && item.highlighted != true) {
                    // 商城活动点击
                    startRoute(routeIntent("/gotti/activity/list"), context)
                } else {
                    // 跳转活动页面
                    val intent = routeIntent("/gotti/activity/universal")
                    // A null activity id is sent as 0L.
                    intent.putExtra("activityId", item.activity.id ?: 0L)
                    startRoute(intent, null)
                }
            }
            1 -> {
                val item = data as ActivityCardItem
                // 活动点击事件埋点
                reportAndTrackClick(vbHolder, view, item)

                // Same rule as type 0, keyed on the expanded flag.
                if (source == "Shop" && item.expanded != true) {
                    // 商城活动点击
                    startRoute(routeIntent("/gotti/activity/list"), context)
                } else {
                    // 跳转活动页面
                    val intent = routeIntent("/gotti/activity/universal")
                    // A null activity id is sent as 0L.
                    intent.putExtra("activityId", item.activity.id ?: 0L)
                    startRoute(intent, null)
                }
            }
            2 -> {
                val itemData = data as ActivityListItem
                // 活动点击事件埋点
                reportAndTrackClick(vbHolder, view, itemData)

                // Same rule, keyed on the selected flag.
                if (source == "Shop" && itemData.selected != true) {
                    // 商城活动点击
                    startRoute(routeIntent("/gotti/activity/list"), context)
                } else {
                    // 跳转活动页面
                    val intent = routeIntent("/gotti/activity/universal")
                    // A null activity id is sent as 0L.
                    intent.putExtra("activityId", itemData.activity.id ?: 0L)
                    startRoute(intent, null)
                }
            }
            // 定制礼包活动样式
            else -> {
                // Covers itemType 3 and above with ActivityGridItem data.
                val item = data as ActivityGridItem
                // 活动点击事件埋点
                reportAndTrackClick(vbHolder, view, item)

                // Same rule, keyed on the pinned flag.
                if (source == "Shop" && item.pinned != true) {
                    // 商城活动点击
                    startRoute(routeIntent("/gotti/activity/list"), context)
                } else {
                    // 跳转活动页面
                    val intent = routeIntent("/gotti/activity/universal")
                    // A null activity id is sent as 0L.
                    intent.putExtra("activityId", item.activity.id ?: 0L)
                    startRoute(intent, null)
                }
            }
        }
    }

    /**
     * Reports the click for every child view, then acts only when the tapped view is the commodity
     * region.
     */
    fun handleActivityOneClick(
        holder: QuickViewBindingItemBinder.BinderVBHolder<*>,
        view: View,
        item: ActivityBannerItem,
        position: Int
    ) {
        val activity = item.activity
        // 活动点击事件埋点
        reportActivityClick(holder, view, item, position)

        when (view.id) {
            // 点击商品
            R.id.fake_click_region -> {
                // A logged-out user is sent to the login page instead of the purchase flow.
                if (!UserSession.loggedIn) {
                    startRoute(routeIntent("/account/login"), context)
                } else {
                    // Purchases the first commodity only. An empty itemList does nothing, a null
                    // activity id is passed as -1L, and the user-limit flag counts as true only
                    // when it is exactly true.
                    val commodity = activity.itemList?.getOrNull(0)
                    commodity?.let {
                        ActivityPurchaser.go(
                            context,
                            CommodityLists.of(it),
                            activity.id ?: -1L,
                            activity.commodityActivityType,
                            activity.userLimitFlag == true
                        )
                    }
                }
            }
        }
    }

    /**
     * The two tap regions map to itemList indexes 0 and 1. A missing commodity at that index makes
     * the tap a no-op after reporting.
     */
    fun handleTwoItemClick(
        holder: QuickViewBindingItemBinder.BinderVBHolder<*>,
        view: View,
        item: ActivityListItem,
        position: Int
    ) {
        // The activity supplies the id, type and user-limit flag shared by both purchases below.
        val activity = item.activity
        // 活动点击事件埋点
        reportActivityClick(holder, view, item, position)
        // Any other view id only reports the click.
        when (view.id) {
            // Starts a purchase of the first commodity with the same arguments as the single card.
            R.id.fake_click_region_1 -> {
                activity.itemList?.getOrNull(0)?.let {
                    ActivityPurchaser.go(
                        context,
                        CommodityLists.of(it),
                        activity.id ?: -1L,
                        activity.commodityActivityType,
                        activity.userLimitFlag == true
                    )
                }
            }
            // Starts a purchase of the second commodity; getOrNull(1) keeps a one-item list from
            // throwing.
            R.id.fake_click_region_2 -> {
                activity.itemList?.getOrNull(1)?.let {
                    ActivityPurchaser.go(
                        context,
                        CommodityLists.of(it),
                        activity.id ?: -1L,
                        activity.commodityActivityType,
                        activity.userLimitFlag == true
                    )
                }
            }
        }
    }

    /**
     * A tap on the bundle region always opens the single activity page, whatever the source.
     */
    fun handleCustomBundleClick(
        holder: QuickViewBindingItemBinder.BinderVBHolder<*>,
        view: View,
        item: ActivityGridItem,
        position: Int
    ) {
        // 活动点击事件埋点
        reportActivityClick(holder, view, item, position)
        // 跳转活动页面
        val intent = routeIntent("/gotti/activity/universal")
        // A null activity id is sent as 0L.
        intent.putExtra("activityId", item.activity.id ?: 0L)
        startRoute(intent, null)
    }

    /**
     * Sends only the click report, built from the activity's id, type and name. A null id becomes
     * 0L, and null text fields become empty strings.
     */
    fun reportActivityClick(
        holder: QuickViewBindingItemBinder.BinderVBHolder<*>,
        view: View,
        item: ActivityItem,
        position: Int
    ) {
        val activity = item.activity
        ActivityAnalytics.reportActivityClick(
            activity.id ?: 0L,
            activity.commodityActivityType.orEmpty(),
            activity.activityName.orEmpty()
        )
    }

    /**
     * Sends the same click report as reportActivityClick, then a second track call keyed as
     * activity_ plus the id with source as context. For example, id 42 gives "activity_42", and a
     * null id gives "activity_0".
     */
    fun reportAndTrackClick(
        holder: QuickViewBindingItemBinder.BinderVBHolder<*>,
        view: View,
        item: ActivityItem,
    ) {
        val activity = item.activity
        ActivityAnalytics.reportActivityClick(
            activity.id ?: 0L,
            activity.commodityActivityType.orEmpty(),
            activity.activityName.orEmpty()
        )
        ActivityAnalytics.trackClickFromContext(
            "activity_" + (activity.id ?: 0L),
            source
        )
    }

    /**
     * Builds one image request per call. The placeholder resource is shown while loading and on
     * error. When cornerRadius is given it is converted to Float and applied as a corner
     * transformation.
     */
    private fun loadImage(imageView: ImageView, url: String?, placeholderRes: Int, cornerRadius: Number? = null) {
        val imageLoader = ImageLoaders.of(imageView.context)
        val builder = ImageRequestBuilder(imageView.context)
        builder.data(url)
        builder.target(imageView)
        if (cornerRadius != null) {
            builder.transformations(CornerRadiusTransformation(cornerRadius.toFloat()))
        }
        builder.placeholder(placeholderRes)
        builder.error(placeholderRes)
        // The built request is handed to the loader for this view's context.
        imageLoader.enqueue(builder.build())
    }

    // 根据路由路径构建跳转Intent，路径未注册时抛出异常
    private fun routeIntent(path: String): Intent {
        val app = SupportNavigator.app
        // A path missing from SupportNavigator.map throws IllegalArgumentException to the caller.
        // The intent is built with the application context as its packageContext.
        val target = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
        return Intent(app, target)
    }

    // 优先使用给定的context，其次当前Activity，都没有时用Application以新任务启动
    private fun startRoute(intent: Intent, context: Context?) {
        try {
            // A context passed in wins, otherwise the current activity is used. Only when neither
            // exists is the application used.
            val launcher = context ?: ActivityStack.instance().currentActivity()
            if (launcher == null) {
                // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK
                // on Android.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                SupportNavigator.app.startActivity(intent)
            } else {
                // Any Throwable from starting the activity is swallowed, so a failed launch leaves
                // the user where they were.
                launcher.startActivity(intent)
            }
        } catch (e: Throwable) {
            // 启动失败时忽略
        }
    }

}
