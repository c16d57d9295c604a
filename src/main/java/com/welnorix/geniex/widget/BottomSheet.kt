/*
 * Shows one of several bottom-sheet contents, chosen by the integer "sheet" intent extra read in
 * initView: a start guide, free-voucher terms, a mobile-money guide, a voucher picker, bundle or
 * reward details, a Compose free-data list, an included-apps list, or a list of other accounts.
 * Branches 1, 4, 6, 10, 12 and 14 take their input from SupportNavigator.bottomSheetResult and
 * cast it to the type each expects. Each branch except the fallback passes its built view to
 * i(...). All of them except the guide then call g with a string resource and f with a
 * BottomSheetClickListener holding that branch's own number. Any other style, including the
 * default 0, calls finish(). The overrides around initView send resources through
 * PointExchangeScreens.resetFontScale, and the key and touch dispatchers swallow any Throwable
 * thrown by the base handling.
 */
package com.welnorix.geniex.widget

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.MultiTypeRewardAdapter
import app.account2.RewardDataModel
import app.account2.SkuDataModel
import app.balance.ItemClickListener
import app.balance.OtherAccountAdapter
import app.ui.wrapper.ViewWrapper as DialogGuideStartBinding
import app.click.ClickHelper
import app.common.Pair2
import app.coroutine.ActionDispatcher
import app.dispatch.ProviderLambda
import app.guide.BottomSheetClickListener
import app.guide.FreeDataContent
import app.guide.GuideButtonClickListener
import app.guide.LinkSpan
import app.reward.CouponAdapter
import app.reward.CouponClickListener
import app.reward.onItemClickListener
import app.reward.onItemSelectListener
import app.reward.positionOf
import app.support.SupportNavigator
import workmanager.UiUtils
import app.util3.PointExchangeScreens
import app.util3.PriceFormatter
import app.util3.ShopHeaderHelper
import app.util3.ViewFinder
import app.voucher.VoucherSelector
import app.voucherbinding.SelectVoucherBinding
import com.galviza.gcd.sdk.ui.view.e_2
import com.welnorix.commonui.widget.AppListView
import com.welnorix.commonui.widget.MarqueeText
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.OtherAccountInfo
import com.welnorix.velmevia.api.response.CouponUse
import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseCloseBottomSheetDialog
import java.util.Locale

/**
 * Activity-style dialog built on the base close-button bottom sheet; all content is built once in
 * initView and nothing is held in fields of this class.
 */
class BottomSheet : OSBaseCloseBottomSheetDialog() {

    companion object {
        /** The base sheet's animation time, as the sheet's click listener reads it. */
        @JvmField
        val DEFAULT_INDEX = com.transsion.widgetsbottomsheet.bottomsheet.OSBaseBottomSheetDialog.g
    }

    /**
     * Font-scale handling runs on the incoming context's resources before the base attaches them.
     * Any Throwable from either call is dropped, so attachment failures do not propagate.
     */
    override fun attachBaseContext(base: Context) {
        try {
            PointExchangeScreens.resetFontScale(base.resources)
            super.attachBaseContext(base)
        } catch (e: Throwable) {
        }
    }

    /**
     * If the base handling throws, the key event is reported as not handled (false) instead of
     * crashing.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return try {
            super.dispatchKeyEvent(event)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * If the base handling throws, the touch is reported as consumed (true), so it is not handed
     * on elsewhere.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.dispatchTouchEvent(event)
        } catch (e: Throwable) {
            true
        }
    }

    /**
     * Every resources lookup goes through resetFontScale again, so the adjustment also covers
     * resources fetched after attachBaseContext.
     */
    override fun getResources(): Resources {
        return super.getResources().also {
            PointExchangeScreens.resetFontScale(it)
        }
    }

    /**
     * Ignores the requested flag and always forwards false to the base implementation.
     */
    override fun p(z: Boolean) {
        super.p(false)
    }

    override fun initView() {
        super.initView()
        // Leaves the base flag b set to true whatever its earlier value; the check only skips a
        // redundant write.
        if (!b) {
            b = true
        }
        o(true)

        // A missing extra yields 0, which matches no branch and falls through to finish().
        val style = intent.getIntExtra("sheet", 0)
        when (style) {
            1 -> {
                // The guide branch fixes the sheet height and calls g() before any content is
                // built.
                l().d.setMFixedHeight(true)
                g()
                // Only a Boolean true result enables startPlay; null or any other type gives
                // false.
                val startPlay = (SupportNavigator.bottomSheetResult as? Boolean) == true

                val rootView: FrameLayout = FrameLayout(this).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                // The empty FrameLayout is handed to i(...) first, and the inflated guide layout
                // is added to it only at the end of this branch.
                val osPageView = i(rootView)
                val guideAction = ProviderLambda(23)
                val setupButton = ActionDispatcher(15, osPageView)
                val root: View =
                    LayoutInflater.from(this).inflate(R.layout.dialog_guide_start, null, false)
                // requireChild throws NullPointerException with the resource name when an id is
                // absent, so a layout missing any of these views fails here instead of later.
                val button = requireChild(root, R.id.btn_guide) as Button
                // Every view of the layout has to be present
                requireChild(root, R.id.iv_1) as ImageView
                requireChild(root, R.id.iv_2) as ImageView
                requireChild(root, R.id.iv_3) as ImageView
                requireChild(root, R.id.iv_title1) as TextView
                requireChild(root, R.id.iv_title2) as TextView
                requireChild(root, R.id.iv_title3) as TextView
                requireChild(root, R.id.tv_1) as TextView
                requireChild(root, R.id.tv_2) as TextView
                requireChild(root, R.id.tv_3) as TextView
                requireChild(root, R.id.tv_subtitle) as TextView
                requireChild(root, R.id.v_1)
                requireChild(root, R.id.v_2)
                requireChild(root, R.id.v_3)
                // The cast needs the inflated root to be a ConstraintLayout; another root type
                // throws ClassCastException.
                val guideRoot = root as ConstraintLayout
                val binding = DialogGuideStartBinding(guideRoot, button)
                // The listener gets the binding, the outer FrameLayout, the startPlay flag and
                // both dispatchers, so the click handling can act on all of them.
                ClickHelper.setOnClick(
                    button,
                    GuideButtonClickListener(this, binding, rootView, startPlay, guideAction, setupButton)
                )
                // Runs the dispatcher with the welcome string after the click listener is in place
                // and before the guide view is attached to rootView.
                setupButton.invoke(R.string.welcome)
                rootView.addView(guideRoot)
            }

            2 -> {
                // Free-voucher terms: both description strings are parsed as HTML in compact mode,
                // and the two subtitles are only checked for presence.
                val layout = layoutInflater.inflate(R.layout.velmevia_layout_sheet_free_vouchers_desc, null, false)
                val tvDesc1 = requireChild(layout, R.id.tv_desc1) as TextView
                val tvDesc2 = requireChild(layout, R.id.tv_desc2) as TextView
                requireChild(layout, R.id.tv_subtitle1) as TextView
                requireChild(layout, R.id.tv_subtitle2) as TextView
                val content = layout as LinearLayout
                tvDesc1.text = Html.fromHtml(getString(R.string.velmevia_free_voucher_desc1), Html.FROM_HTML_MODE_COMPACT)
                tvDesc2.text = Html.fromHtml(getString(R.string.velmevia_free_voucher_desc2), Html.FROM_HTML_MODE_COMPACT)

                i(content).apply {
                    g(R.string.velmevia_voucher_t_amp_cs)
                    f(BottomSheetClickListener(this@BottomSheet, 0))
                }
            }

            8 -> {
                val view = layoutInflater.inflate(R.layout.velmevia_momo_desc, null, false)
                val tvDesc = requireChild(view, R.id.tv_desc) as TextView
                val layout = view as LinearLayout
                // Builds the text "1. " plus guide part one plus guide part two, with the link
                // span over part one only.
                val text = SpannableStringBuilder.valueOf("1. ").apply {
                    val text1 = getString(R.string.mtn_momo_guid_1)
                    append(text1)
                    // The span starts at 3, the length of the "1. " prefix, and ends at
                    // text1.length + 3. For example, a 20-character text1 is covered by 3..23.
                    // Because the span is INCLUSIVE_EXCLUSIVE, text appended at its end (part two)
                    // is not covered.
                    setSpan(
                        LinkSpan(this@BottomSheet),
                        3,
                        text1.length + 3,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    append(getString(R.string.mtn_momo_guid_2))
                }
                tvDesc.let {
                    it.text = text
                    // LinkMovementMethod makes the TextView pass taps on clickable spans in its
                    // text to those spans; without it the link span would not react.
                    it.movementMethod = LinkMovementMethod.getInstance()
                }
                i(layout).apply {
                    g(R.string.mtn_momo_title)
                    f(BottomSheetClickListener(this@BottomSheet, 2))
                }
            }

            4 -> {
                // Voucher picker: the result is expected as a pair of the selected id and a
                // CouponUse. A null or non-pair result leaves both null, but a non-null first or
                // second of the wrong type throws ClassCastException.
                val pair = SupportNavigator.bottomSheetResult as? Pair2<*, *>
                val voucherSelector = VoucherSelector(this, this)
                val selectedId = pair?.first as String?
                val couponUse = pair?.second as CouponUse?
                val dismiss = this::animateDismiss
                // The binding and adapter come from the VoucherSelector, so the list shown here is
                // the selector's own adapter.
                val binding = voucherSelector.binding as SelectVoucherBinding
                (binding.recyclerView as RecyclerView).itemAnimator = null
                val recyclerView = binding.recyclerView as RecyclerView
                recyclerView.layoutManager = LinearLayoutManager(this)
                val adapter = voucherSelector.adapter as CouponAdapter
                // Both the click and select callbacks get a new CouponClickListener wrapping the
                // same adapter.
                adapter.onItemClickListener = CouponClickListener(adapter)
                adapter.onItemSelectListener = CouponClickListener(adapter)
                recyclerView.adapter = adapter
                // Coupon usage is bound only when the pair carried one.
                if (couponUse != null) {
                    voucherSelector.bindCoupon(binding, couponUse)
                }
                // positionOf may return null, for example when no id was passed or none matches,
                // and the list then starts at the top.
                val position = adapter.positionOf(selectedId)
                recyclerView.scrollToPosition(position ?: 0)
                // The confirm button gets a handler built from the selector and a bound reference
                // to animateDismiss.
                ClickHelper.setOnClick(binding.btnConfirm as Button, e_2(7, voucherSelector, dismiss))
                i(binding.rootView as FrameLayout).apply {
                    g(R.string.velmevia_select_voucher)
                    f(BottomSheetClickListener(this@BottomSheet, 6))
                }
            }

            6 -> {
                // Bundle or reward details: every row is resolved up front through requireChild,
                // so a layout missing any id fails before data is bound.
                val bundleInfo = layoutInflater.inflate(R.layout.velmevia_dialog_bundle_details, null, false)
                val apps = requireChild(bundleInfo, R.id.apps) as AppListView
                val clPrice = requireChild(bundleInfo, R.id.cl_price) as ConstraintLayout
                val llAllowance = requireChild(bundleInfo, R.id.ll_allowance) as LinearLayout
                val llAvailabilityTime = requireChild(bundleInfo, R.id.ll_availability_time) as LinearLayout
                val llBundleSpec = requireChild(bundleInfo, R.id.ll_bundle_spec) as LinearLayout
                val llEffectiveDate = requireChild(bundleInfo, R.id.ll_effective_date) as LinearLayout
                val llFriend = requireChild(bundleInfo, R.id.ll_friend) as LinearLayout
                val llValidation = requireChild(bundleInfo, R.id.ll_validation) as LinearLayout
                val slContent = requireChild(bundleInfo, R.id.sl_content) as LinearLayout
                val tvAvailabilityTime = requireChild(bundleInfo, R.id.tv_availability_time) as TextView
                val tvBundleSpec = requireChild(bundleInfo, R.id.tv_bundle_spec) as TextView
                val tvDataAllowance = requireChild(bundleInfo, R.id.tv_data_allowance) as TextView
                val tvDataFriend = requireChild(bundleInfo, R.id.tv_data_friend) as TextView
                val tvDescription = requireChild(bundleInfo, R.id.tv_description) as TextView
                val tvEffectiveDate = requireChild(bundleInfo, R.id.tv_effective_date) as TextView
                requireChild(bundleInfo, R.id.tv_effective_date_title) as TextView
                val tvNoData = requireChild(bundleInfo, R.id.tv_no_data) as TextView
                val tvOriginPrice = requireChild(bundleInfo, R.id.tv_origin_price) as TextView
                val tvSkuName = requireChild(bundleInfo, R.id.tv_sku_name) as MarqueeText
                val tvValid = requireChild(bundleInfo, R.id.tv_valid) as TextView
                val tvValidTitle = requireChild(bundleInfo, R.id.tv_valid_title) as TextView
                val root = bundleInfo as FrameLayout

                // The shared result chooses the filling: a SKU model, a reward model, or anything
                // else (including null), which shows the no-data text.
                when (val coupon = SupportNavigator.bottomSheetResult) {
                    is SkuDataModel -> {
                        UiUtils.show(slContent)
                        val name = coupon.skuName
                        val imageList = coupon.images
                        val friend = coupon.friend
                        val avTime = coupon.availabilityTime
                        val spec = coupon.dateSpec
                        val expire = coupon.effectiveDate
                        val price = coupon.skuPrice
                        tvSkuName.text = name
                        val currency = coupon.currency
                        // The price row appears only with a non-empty currency and a non-null
                        // price; the formatted text is set either way.
                        clPrice.visibility = if (!currency.isNullOrEmpty() && price != null) View.VISIBLE else View.GONE
                        tvOriginPrice.text = PriceFormatter.formatPrice(currency, price)

                        // Asset SKUs show "valid until" with the expiry date, and the
                        // effective-date row only when that date is non-empty. Other SKUs show a
                        // "valid on" title, picked by preSaleSku being exactly true (null counts
                        // as false), with the validity period.
                        if (coupon.isAsset) {
                            tvValidTitle.text = root.context.getString(R.string.velmevia_valid_until)
                            tvValid.text = coupon.expireDate
                            if (!expire.isNullOrEmpty()) {
                                UiUtils.show(llEffectiveDate)
                                tvEffectiveDate.text = expire
                            } else {
                                UiUtils.hide(llEffectiveDate)
                            }
                        } else {
                            tvValidTitle.text = root.context.getString(if (coupon.preSaleSku == true) R.string.velmevia_valid_on else R.string.valid_on)
                            tvValid.text = coupon.validityPeriod
                        }

                        tvBundleSpec.text = coupon.skuFormat
                        // The allowance row needs a non-empty spec and a frequency that is not
                        // false, so a null frequency still shows it. The validation and
                        // bundle-spec rows are not touched in this branch and keep their layout
                        // visibility.
                        llAllowance.visibility = if (!spec.isNullOrEmpty() && coupon.frequency != false) View.VISIBLE else View.GONE
                        tvDataAllowance.text = spec
                        llAvailabilityTime.visibility = if (!avTime.isNullOrEmpty()) View.VISIBLE else View.GONE
                        tvAvailabilityTime.text = avTime
                        if (!friend.isNullOrEmpty()) {
                            UiUtils.show(llFriend)
                            tvDataFriend.text = friend
                        } else {
                            UiUtils.hide(llFriend)
                        }

                        // With images, the app list hides its icon, restyles its title to 14sp in
                        // the tertiary text colour and receives the images; with a null or empty
                        // list, the whole list is hidden.
                        if (!imageList.isNullOrEmpty()) {
                            apps.visibility = View.VISIBLE
                            apps.binding?.let { (it.ivIcon as ImageView).visibility = View.GONE }
                            val color = root.context.getColor(R.color.os_text_tertiary_hios)
                            apps.binding?.let { (it.tvTitle as TextView).textSize = 14f }
                            apps.binding?.let { (it.tvTitle as TextView).setTextColor(color) }
                            apps.setData(imageList)
                        } else {
                            apps.visibility = View.GONE
                        }
                        // A null description leaves the text empty; otherwise it is parsed as
                        // compact HTML.
                        tvDescription.text = coupon.skuDesc?.let {
                            Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT, null, null)
                        }
                    }
                    is RewardDataModel -> {
                        UiUtils.show(slContent)
                        val validity = coupon.rewardValidity
                        tvSkuName.text = coupon.rewardName
                        tvDescription.text = coupon.rewardDesc?.let {
                            Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT, null, null)
                        }
                        llFriend.visibility = View.GONE
                        apps.visibility = View.GONE
                        val category = coupon.category
                        // Category 1 shows data bundles. Category 3 with subcategory 6 shows a
                        // spend threshold. Every other category, including 2, 4 and null, hides
                        // the price, validation, spec and allowance rows.
                        if (category == 1) {
                            tvValid.text = validity
                            // A null data spec counts as 0 MB.
                            val data = coupon.dataSpec ?: 0
                            // Values from 1024 up are shown in GB with one decimal in English
                            // format, for example 1536 gives "1.5GB". Smaller values print as MB,
                            // for example 512 gives "512 MB", because for non-negative values
                            // below 1024 the modulo leaves the value unchanged.
                            tvBundleSpec.text = if (data >= 1024) {
                                String.format(Locale.ENGLISH, "%.1f", data / 1024.0f) + "GB"
                            } else {
                                "${data % 1024} MB"
                            }
                            clPrice.visibility = View.GONE
                            llAllowance.visibility = View.GONE
                            llValidation.visibility = View.VISIBLE
                            llBundleSpec.visibility = View.VISIBLE
                        } else if (category == 3) {
                            if (coupon.subCategory == 6) {
                                tvValid.text = validity
                                // The threshold row is shown only when formatting returns non-null
                                // text.
                                val threshold = PriceFormatter.formatPrice(coupon.couponThresholdCurrency, coupon.couponThresholdAmount)
                                if (threshold != null) {
                                    tvDataAllowance.text = threshold
                                    llAllowance.visibility = View.VISIBLE
                                } else {
                                    llAllowance.visibility = View.GONE
                                }
                                clPrice.visibility = View.GONE
                                llBundleSpec.visibility = View.GONE
                                llValidation.visibility = View.VISIBLE
                            } else {
                                clPrice.visibility = View.GONE
                                llValidation.visibility = View.GONE
                                llBundleSpec.visibility = View.GONE
                                llAllowance.visibility = View.GONE
                            }
                        } else if (category == 2) {
                            clPrice.visibility = View.GONE
                            llValidation.visibility = View.GONE
                            llBundleSpec.visibility = View.GONE
                            llAllowance.visibility = View.GONE
                        } else if (category == 4) {
                            clPrice.visibility = View.GONE
                            llValidation.visibility = View.GONE
                            llBundleSpec.visibility = View.GONE
                            llAllowance.visibility = View.GONE
                        } else {
                            clPrice.visibility = View.GONE
                            llValidation.visibility = View.GONE
                            llBundleSpec.visibility = View.GONE
                            llAllowance.visibility = View.GONE
                        }
                    }
                    else -> {
                        UiUtils.hide(slContent)
                        UiUtils.show(tvNoData)
                    }
                }

                // The details root is shown with the bundle-details title whichever data branch
                // ran.
                i(root).apply {
                    g(R.string.velmevia_bundle_details)
                    f(BottomSheetClickListener(this@BottomSheet, 3))
                }
            }

            12 -> {
                // Free data: Compose content is set only when the result is a List. Otherwise the
                // empty ComposeView is still shown under its title.
                val rootView = ComposeView(this)
                val list = SupportNavigator.bottomSheetResult as? List<*>
                if (list != null) {
                    rootView.setContent { FreeDataContent(list) }
                }
                i(rootView).apply {
                    g(R.string.velmevia_free_data)
                    f(BottomSheetClickListener(this@BottomSheet, 1))
                }
            }

            10 -> {
                val recycler = RecyclerView(this)
                // The list gets 20dp padding at start and end, 10dp at the top, and none at the
                // bottom.
                val padding = UiUtils.intDpToPixels(20)
                recycler.setPaddingRelative(padding, UiUtils.intDpToPixels(10), padding, 0)
                recycler.layoutManager = LinearLayoutManager(this)
                val adapter = MultiTypeRewardAdapter(
                    arrayListOf(),
                    R.layout.velmevia_apps_detail,
                    1
                )
                // Items are added only when the result is a List; otherwise the adapter stays
                // empty.
                val list = SupportNavigator.bottomSheetResult as? List<*>
                if (list != null) {
                    // Append the items and notify the inserted range, past the header if there is one
                    val data = adapter.data
                    data.addAll(list as Collection<Nothing>)
                    // start is the index of the first new item. The notified position shifts by
                    // one when a header layout exists. For example, 3 items added to empty data
                    // notify range 1..3 with a header, or 0..2 without one.
                    val start = data.size - list.size
                    adapter.notifyItemRangeInserted((if (adapter.hasHeaderLayout()) 1 else 0) + start, list.size)
                    // When the data held nothing before the append, the whole set is also reported
                    // as changed after the range insert.
                    if (data.size == list.size) {
                        adapter.notifyDataSetChanged()
                    }
                }
                recycler.adapter = adapter
                i(recycler).apply {
                    g(R.string.velmevia_include)
                    f(BottomSheetClickListener(this@BottomSheet, 4))
                }
            }

            14 -> {
                // Other accounts: the pair carries the current id and the account list. A missing
                // id falls back to an empty string.
                val pair = SupportNavigator.bottomSheetResult as? Pair2<*, *>
                val skyroamId = pair?.first as String? ?: ""
                val listData = pair?.second as List<OtherAccountInfo>?
                val finish = ActionDispatcher(16, this)
                val inflater = LayoutInflater.from(this)

                val root: View
                // A null or empty list shows a centred no-record message with 60dp top and bottom
                // padding instead of a list.
                if (!listData.isNullOrEmpty()) {
                    root = inflater.inflate(R.layout.os_prompt_dialog_list, null)
                    // When the navigation bar is visible, 24dp of bottom padding keeps the last
                    // rows clear of it.
                    if (ShopHeaderHelper.getInstance().isNavigationBarVisible()) {
                        root.setPaddingRelative(0, 0, 0, UiUtils.intDpToPixels(24))
                    }
                    val recycler = root.findViewById<RecyclerView>(R.id.os_damp_list_view)
                    recycler.layoutManager = LinearLayoutManager(this)
                    recycler.itemAnimator = DefaultItemAnimator()
                    // The selected index is the first account whose id matches. When none matches,
                    // indexOfFirst gives -1.
                    val adapter = OtherAccountAdapter(
                        inflater,
                        listData.indexOfFirst { item -> item.skyroamId == skyroamId },
                        listData
                    )
                    adapter.setOnItemClickListener(
                        ItemClickListener(
                            adapter,
                            finish
                        )
                    )
                    recycler.adapter = adapter
                } else {
                    root = TextView(this).apply {
                        setPaddingRelative(0, UiUtils.intDpToPixels(60), 0, UiUtils.intDpToPixels(60))
                        gravity = Gravity.CENTER
                        text = getString(R.string.b_recent_no_record)
                        textSize = 16f
                        setTextColor(getColor(R.color.os_text_tertiary_hios))
                    }
                }

                i(root).apply {
                    g(R.string.b_recent_share)
                    f(BottomSheetClickListener(this@BottomSheet, 5))
                }
            }

            else -> finish()
        }

        // Runs after every branch, including the fallback that has already called finish().
        UiUtils.adjustBottomSheetHeight(this)
    }

    // Looks up a child view that the layout must contain, failing the way generated view bindings do
    private fun requireChild(root: View, id: Int): View =
        ViewFinder.findChildViewById(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

}
