/*
 * Binds one RecyclerView row per item for several unrelated row kinds, and the kind is fixed for
 * the whole adapter by the constructor's type code, not chosen per item. Both convert overloads
 * route on that code: 0 binds a RewardCondition, 1 an AppInfo, 2 a ConfirmSku, 3 a DailySignIn,
 * and the rest bind a PayType, so the list must hold only the class that matches the code or the
 * casts throw. Binders set state on both sides of their conditions because holders are recycled
 * and would otherwise keep an earlier item's look. Several styles depend on bindingAdapterPosition
 * compared against the adapter's data, so the first and last rows look different.
 */
package adapter

import accumulate.ui.dpToPixels
import accumulate.ui.dpToPx
import accumulate.ui.hide
import accumulate.ui.intDpToPixels
import accumulate.ui.show
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.adapter.BaseAdapter2
import app.dispatch2.TextDefaults
import app.dispatch2.gradientText
import app.dispatch2.hasNoStartTime
import app.dispatch2.setTagTextWithDefaults
import app.points2.DailySignIn
import app.util3.PriceFormatter
import app.util3.ViewFinder
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import coil3.request.transformations
import image.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.widgetslib.view.OSRadioButton
import com.welnorix.commonui.widget.AppListView
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AppInfo
import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.PayType
import com.welnorix.velmevia.api.response.RewardCondition
import java.util.ArrayList

/**
 * type stays fixed for the adapter's life. Whichever layout the holders inflate must contain every
 * view ID the matching binder requires, or the lookups throw NullPointerException on the first
 * bind.
 */
class MultiTypeRewardAdapter(
    list: ArrayList<Any>?,
    resId: Int,
    val type: Int,
) : BaseAdapter2<Any, BaseViewHolder>(resId, list) {

    companion object {

        /**
         * Formats the balance of a PayType's balance account. When balanceAccount is null, both
         * currency and amount reach PriceFormatter as null. Callers fall back to an empty string
         * if the result is null.
         */
        fun formatBalance(item: PayType): String? {
            return PriceFormatter.format(item.balanceAccount?.currency, item.balanceAccount?.balanceAmount)
        }

    }

    /**
     * Partial-refresh path. For codes 0, 3 and 4 the payloads are ignored and the row is rebound
     * in full, just as in the overload without payloads; every other code leaves payload handling
     * to the base class.
     */
    override fun convert(helper: BaseViewHolder, item: Any, payloads: List<Any>) {
        if (type == 0) {
            bindRewardCondition(helper, item as RewardCondition)
        } else if (type == 3) {
            bindIntegral(helper, item as DailySignIn)
        } else if (type == 4) {
            bindPayType(helper, item as PayType)
        } else {
            super.convert(helper, item, payloads)
        }
    }

    /**
     * Full bind. Any code other than 0 to 3 falls through to the PayType branch, so code 4 and any
     * unexpected code both bind payment rows.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        when (type) {
            0 -> {
                bindRewardCondition(helper, item as RewardCondition)
            }
            1 -> {
                item as AppInfo
                // getViewOrNull lets a layout without an icon view still bind the name. The 21dp
                // corner radius is converted to pixels for the rounding transformation.
                val iconView = helper.getViewOrNull<ImageView>(R.id.icon)
                if (iconView != null) {
                    iconView.load(item.iconUrl) {
                        transformations(RoundedCornersTransformation(21.dpToPixels()))
                    }
                }
                helper.setText(R.id.name, item.appName)
            }
            2 -> {
                item as ConfirmSku
                helper.itemView.run {
                    // Each required child is looked up under the row root. A missing one throws
                    // NullPointerException with the resource name, so a layout that does not match
                    // fails on the first bind instead of later.
                    val appListView = ViewFinder.findChildViewById<AppListView>(R.id.apps, this)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.apps))
                    val iconArrow = ViewFinder.findChildViewById<ImageView>(R.id.iv_arrow, this)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_arrow))
                    val skuIcon = ViewFinder.findChildViewById<ImageView>(R.id.iv_sku, this)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_sku))
                    val ll = ViewFinder.findChildViewById<LinearLayout>(R.id.ll_rollover, this)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ll_rollover))
                    val rollover = ViewFinder.findChildViewById<TextView>(R.id.rollover, this)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rollover))
                    val skuInfo = ViewFinder.findChildViewById<TextView>(R.id.tv_sku_info, this)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_sku_info))
                    val skuName = ViewFinder.findChildViewById<TextView>(R.id.tv_sku_name, this)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_sku_name))
                    val root = this as FrameLayout

                    // Items marked send get their name drawn through setTagTextWithDefaults with
                    // 6dp and 1dp sizes. Otherwise the plain name is set, which replaces whatever
                    // text a recycled holder was showing.
                    if (item.send == true) {
                        setTagTextWithDefaults(
                            this@MultiTypeRewardAdapter.context,
                            skuName,
                            item.skuName ?: "",
                            6.dpToPixels().toInt(),
                            1.dpToPixels().toInt()
                        )
                    } else {
                        skuName.text = item.skuName
                    }
                    // Rollover SKUs show only the validity period, in the rollover row. Other SKUs
                    // hide that row and show the combined info line instead.
                    if (item.rollover == true) {
                        skuInfo.isVisible = false
                        ll.isVisible = true
                        rollover.text = item.validityPeriod
                    } else {
                        skuInfo.isVisible = true
                        ll.isVisible = false
                        // Builds the info line from the format, the availability time and the
                        // validity period, in that order, skipping any that are null. Between zero
                        // and three pieces end up joined.
                        val arrayList = ArrayList<String>()
                        val skuFormat = item.skuFormat
                        if (skuFormat != null) {
                            arrayList.add(skuFormat)
                        }
                        val availabilityTime: String? = item.availabilityTime
                        if (availabilityTime != null) {
                            arrayList.add(availabilityTime)
                        }
                        val validityPeriod = item.validityPeriod
                        if (validityPeriod != null) {
                            arrayList.add(validityPeriod)
                        }
                        // i is the scan cursor for the span loop further down. It is declared here
                        // so the apply block can read and advance it.
                        var i = 0
                        val separatorIndices = HashSet<Int>()
                        var pos = 0
                        for (index in 0 until arrayList.size - 1) {
                            pos += arrayList[index].length + 2
                            separatorIndices.add(pos)
                            pos += 3
                        }

                        // Tint the 'I' character of each separator between the parts
                        skuInfo.text = SpannableString.valueOf(arrayList.joinToString("  I  "))
                            .apply {
                                // i and i2 advance together, so i2 always equals i, and each span
                                // covers exactly the one separator character found at index i.
                                var i2 = 0
                                while (i < this.length) {
                                    if (i in separatorIndices) {
                                        setSpan(
                                            ForegroundColorSpan(
                                                this@MultiTypeRewardAdapter.context.getColor(R.color.md_theme_onSecondary)
                                            ), i2, i2 + 1, 0
                                        )
                                    }
                                    i += 1
                                    i2 += 1
                                }
                            }

                    }
                    // The arrow shows only when there is no local image. The icon loads the local
                    // image first and falls back to the SKU logo, using the same placeholder while
                    // loading and on failure.
                    iconArrow.isVisible = item.localImage == null
                    skuIcon.load(item.localImage ?: item.skuLogo) {
                        placeholder(R.drawable.velmevia_pay_placeholder)
                        error(R.drawable.velmevia_pay_placeholder)
                        transformations(RoundedCornersTransformation(6.dpToPixels()))
                    }
                    // This runs after the arrow's visibility is set above. A non-null icon URL
                    // list therefore hides the arrow even when there is no local image, and shows
                    // the app list in its place.
                    if (item.getIconUrls() != null) {
                        iconArrow.isVisible = false
                        appListView.isVisible = true
                        appListView.setData(item.getIconUrls())
                    } else {
                        appListView.isVisible = false
                    }
                }
            }
            3 -> {
                item as DailySignIn
                bindIntegral(helper, item)
            }
            else -> {
                item as PayType
                bindPayType(helper, item)
            }
        }
    }

    /**
     * Binds a payment-option row. The disabled flag drives dimming. A balance account with status
     * 1 and sufficient false counts as insufficient, and in that case the recharge group replaces
     * the radio button.
     */
    fun bindPayType(helper: BaseViewHolder, item: PayType) {
        helper.itemView.run {
            val check = ViewFinder.findChildViewById<OSRadioButton>(R.id.check, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.check))
            val rechargeGroup = ViewFinder.findChildViewById<Group>(R.id.group_recharge, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.group_recharge))
            val ivArrow = ViewFinder.findChildViewById<ImageView>(R.id.iv_arrow, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_arrow))
            val ivIcon = ViewFinder.findChildViewById<ImageView>(R.id.iv_icon, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_icon))
            val ivPaymentLabel = ViewFinder.findChildViewById<ImageView>(R.id.iv_payment_label, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_payment_label))
            val tvPaymentDesc = ViewFinder.findChildViewById<TextView>(R.id.tv_payment_desc, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_payment_desc))
            val tvPaymentName = ViewFinder.findChildViewById<TextView>(R.id.tv_payment_name, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_payment_name))
            val tvRecharge = ViewFinder.findChildViewById<TextView>(R.id.tv_recharge, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_recharge))
            val root = this as ConstraintLayout
            val isBalance = (item.disabled ?: false)
            // let runs even when balanceAccount is null; the null check inside makes a missing
            // account count as not insufficient.
            val isBalanceInsufficient = item.balanceAccount.let {
                it != null && it.status == 1 && it.sufficient == false
            }
            // Disabled rows that are not merely short of balance are drawn at 40% opacity. Rows
            // with an insufficient balance, and enabled rows, stay fully opaque.
            if (isBalance && !isBalanceInsufficient) {
                tvPaymentName.alpha = 0.4f
                ivIcon.alpha = 0.4f
                ivPaymentLabel.alpha = 0.4f
                tvPaymentDesc.alpha = 0.4f
                // Inside this branch the condition is always true, so the description takes the
                // fixed parsed color.
                tvPaymentDesc.setTextColor(
                    if (isBalance && !isBalanceInsufficient) {
                        Color.parseColor("#FFF33B3B")
                    } else {
                        this@MultiTypeRewardAdapter.context.getColor(R.color.md_theme_onSecondary)
                    }
                )
                check.alpha = 0.4f
            } else {
                tvPaymentName.alpha = 1.0f
                ivIcon.alpha = 1.0f
                ivPaymentLabel.alpha = 1.0f
                tvPaymentDesc.alpha = 1.0f
                // Here the condition is always false, so the description uses the theme's
                // onSecondary color.
                tvPaymentDesc.setTextColor(
                    if (isBalance && !isBalanceInsufficient) {
                        Color.parseColor("#FFF33B3B")
                    } else {
                        this@MultiTypeRewardAdapter.context.getColor(R.color.md_theme_onSecondary)
                    }
                )
                check.alpha = 1.0f
            }
            // Exactly one of the recharge group and the radio button is visible on each row,
            // chosen by insufficient balance.
            rechargeGroup.isVisible = isBalanceInsufficient
            check.isVisible = !isBalanceInsufficient
            tvPaymentName.text = item.paymentName
            // The description is chosen in this order. For disabled rows: status 2 or 3 appends
            // the account's disable description after the balance, status 1 with insufficient
            // funds appends an error notice, and any other disabled case shows the threshold-limit
            // string formatted with the item's currency and threshold. Enabled rows show the HTML
            // rich description, with the balance in front when isGxBalance() is true.
            tvPaymentDesc.text = (tvPaymentDesc.context.resources.let {
                if (item.disabled == true) {
                    if (item.balanceAccount?.status == 2 || item.balanceAccount?.status == 3) {
                        (formatBalance(item) ?: "") + " " + it.getString(R.string.velmevia_asset_left) + ", " + item.balanceAccount?.disableDesc
                    } else if (item.balanceAccount?.status == 1 && item.balanceAccount?.sufficient == false) {
                        (formatBalance(item) ?: "") + " " + it.getString(R.string.velmevia_asset_left) + ", " + this@MultiTypeRewardAdapter.context.getString(
                            R.string.velmevia_balance_pay_type_error_notice2
                        )
                    } else {
                        this@MultiTypeRewardAdapter.context.getString(R.string.velmevia_payment_amount_threshold_limit)
                            .format(
                                PriceFormatter.format(item.currency, item.paymentThreshold),
                            )
                    }
                } else {
                    // isGxBalance() is compared with true, so a null result counts as false.
                    if (item.isGxBalance() == true) {
                        // When a balance string exists, the span colors exactly "<balance>
                        // <asset-left label>", and the comma and parsed description that follow
                        // keep their own styling. If formatBalance returns null, the builder is
                        // skipped and the parsed description is shown alone.
                        formatBalance(item)?.run {
                            "${this} ${it.getString(R.string.velmevia_asset_left)}"
                        }?.let { balanceText ->
                            SpannableStringBuilder.valueOf(
                                balanceText + if (item.richTextDesc.isNullOrEmpty()) "" else ", "
                            ).apply {
                                setSpan(
                                    ForegroundColorSpan(0xff0ac750.toInt()),
                                    0,
                                    balanceText.length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                // The rich description is parsed in compact HTML mode, with no
                                // image getter and no tag handler, and appended after the colored
                                // balance.
                                item.richTextDesc?.let { desc ->
                                    Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT, null, null)
                                        ?.also {
                                            append(it)
                                        }
                                }
                            }
                        } ?: item.richTextDesc?.let { desc ->
                            Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT, null, null)
                        }
                    } else {
                        item.richTextDesc?.let { desc ->
                            Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT, null, null)
                        }
                    } ?: ""
                }
            } ?: "")
            // A null checked flag shows the radio button as unchecked.
            check.isChecked = item.checked ?: false
            // A local logo takes precedence over the remote logo URL.
            ivIcon.load(item.localLogo ?: item.logoUrl)
            ivPaymentLabel.load(item.labelUrl)
        }
    }

    /**
     * Binds one reward card. Every optional overlay is hidden first, then at most one group is
     * shown. couponStatus is checked before status, so a used, expired or finished coupon
     * overrides any status value.
     */
    fun bindRewardCondition(helper: BaseViewHolder, item: RewardCondition) {
        helper.itemView.run {
            val actionTextView = ViewFinder.findChildViewById<TextView>(R.id.iv_action, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_action))
            val bgImageView = ViewFinder.findChildViewById<ImageView>(R.id.iv_bg, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_bg))
            val bgCollectImageView = ViewFinder.findChildViewById<ImageView>(R.id.iv_collect_bg, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_collect_bg))
            val collectTextView = ViewFinder.findChildViewById<TextView>(R.id.iv_collected, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_collected))
            val lockImageView = ViewFinder.findChildViewById<ImageView>(R.id.iv_lock, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_lock))
            val themImageView = ViewFinder.findChildViewById<ImageView>(R.id.iv_next, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_next))
            val statusImageView = ViewFinder.findChildViewById<ImageView>(R.id.iv_note, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_note))
            val statusTextView = ViewFinder.findChildViewById<TextView>(R.id.iv_note_t, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_note_t))
            val checkImageView = ViewFinder.findChildViewById<ImageView>(R.id.iv_tick, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_tick))
            val useTextView = ViewFinder.findChildViewById<TextView>(R.id.iv_use, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_use))
            val progressBar = ViewFinder.findChildViewById<ProgressBar>(R.id.loading, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.loading))
            val lockDescTextView = ViewFinder.findChildViewById<TextView>(R.id.tv_desc, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_desc))
            val offTextView = ViewFinder.findChildViewById<TextView>(R.id.tv_off, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_off))
            val rewardNameTextView = ViewFinder.findChildViewById<TextView>(R.id.tv_reward_name, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_reward_name))
            val root = this as ConstraintLayout

            lockImageView.hide()
            lockDescTextView.hide()
            bgCollectImageView.hide()
            actionTextView.hide()
            progressBar.hide()
            checkImageView.hide()
            collectTextView.hide()
            statusImageView.hide()
            statusTextView.hide()
            useTextView.hide()
            // The background loads the reward image and uses the same fallback drawable while
            // loading and on error.
            bgImageView.load(item.rewardImageUrl) {
                placeholder(R.drawable.velmevia_ic_reward_bg)
                error(R.drawable.velmevia_ic_reward_bg)
            }
            // showOff is the first space-separated token of rewardValue, because mapIndexed keeps
            // only index 0: "20 OFF" gives "20". An empty rewardValue yields one empty token,
            // which the size check treats like null.
            val showOff: String? = item.rewardValue?.split(" ")?.let { ll ->
                ll.mapIndexed { index, value ->
                    if (index == 0) {
                        value
                    } else {
                        null
                    }
                }.filterNotNull().lastOrNull()
            }
            rewardNameTextView.text = gradientText(showOff ?: "")
            // Short values keep the large sizes: up to 4 characters, or up to 8 for
            // GX_BALANCE_SKU. Example: "1000" keeps 14sp and 12sp, while a 6-character value drops
            // to 10sp and 8sp unless the reward type is GX_BALANCE_SKU.
            if (showOff.isNullOrEmpty()) {
                rewardNameTextView.textSize = 14f
                offTextView.textSize = 12f
            } else if (showOff.length <= 8 && (showOff.length <= 4 || item.rewardType == "GX_BALANCE_SKU")) {
                rewardNameTextView.textSize = 14f
                offTextView.textSize = 12f
            } else {
                rewardNameTextView.textSize = 10f
                offTextView.textSize = 8f
            }
            // GX_BALANCE_SKU rewards show no off label at all.
            if (item.rewardType == "GX_BALANCE_SKU") {
                offTextView.hide()
            } else {
                // The second token becomes the "off" label. With no second token, such as "20%",
                // or a null value, it falls back to the velmevia_off string.
                offTextView.text = gradientText(
                    item.rewardValue?.split(
                        " "
                    )?.let { ll ->
                        ll.mapIndexed { index, value ->
                            if (index == 1) {
                                value
                            } else {
                                null
                            }
                        }.filterNotNull().lastOrNull()
                    } ?: this@MultiTypeRewardAdapter.context.getString(R.string.velmevia_off)
                )
                // show() is needed because a recycled holder may have hidden this label while
                // showing a GX_BALANCE_SKU row.
                offTextView.show()
            }
            if (item.couponStatus == "USED" || item.couponStatus == "USING") {
                statusImageView.show()
                statusTextView.show()
                statusTextView.setText(R.string.velmevia_home_vouchers_used)
            } else if (item.couponStatus == "EXPIRE" || item.couponStatus == "INVALID") {
                statusImageView.show()
                statusTextView.show()
                statusTextView.setText(R.string.velmevia_home_vouchers_expired)
            } else if (item.couponStatus == "FINISHED") {
                statusImageView.show()
                statusTextView.show()
                statusTextView.setText(R.string.velmevia_ran_out)
            } else if (item.status == "LOCKED") {
                // LOCKED and ACTIVATE both show the action text over the collect background, and
                // differ only in the label.
                actionTextView.setText(R.string.collect)
                bgCollectImageView.show()
                actionTextView.show()
            } else if (item.status == "ACTIVATE") {
                actionTextView.setText(R.string.velmevia_activate)
                bgCollectImageView.show()
                actionTextView.show()
            } else if (item.status == "UNLOCKED") {
                // UNLOCKED shows the lock icon and the item's description. nearly picks the light
                // lock with full opacity; otherwise the dark lock is shown and the text drops to
                // 60%.
                lockImageView.show()
                lockDescTextView.show()
                lockDescTextView.text = item.description
                if (item.nearly == true) {
                    lockImageView.setImageResource(R.drawable.velmevia_ic_reward_lock_light)
                    lockDescTextView.alpha = 1.0f
                } else {
                    lockImageView.setImageResource(R.drawable.velmevia_ic_reward_lock_dark)
                    lockDescTextView.alpha = 0.6f
                }
            } else if (item.status == "LOADING") {
                // LOADING shows the spinner over the collect background in place of the action
                // text.
                bgCollectImageView.show()
                progressBar.show()
            } else if (item.status == "GET") {
                // GET with an SKU kind shows the tick and the collected label. Other kinds show
                // the use label, which reads use-now only when a coupon record exists and
                // hasNoStartTime() is true; it reads use-later otherwise, including when the
                // record is null.
                if (item.rewardType == "SKU" || item.rewardType == "GX_BALANCE_SKU") {
                    checkImageView.show()
                    collectTextView.show()
                } else {
                    useTextView.show()
                    item.marketingCouponRecordDTO?.let {
                        if (it.hasNoStartTime()) {
                            useTextView.setText(R.string.velmevia_use_now)
                        } else {
                            useTextView.setText(R.string.velmevia_use_later)
                        }
                    } ?: useTextView.setText(R.string.velmevia_use_later)

                }
            }
            // Hides the next arrow on the last row by data position. The lookup goes by ID again,
            // so it acts on the same view found as themImageView.
            helper.setGone(R.id.iv_next, (helper.bindingAdapterPosition == data.size - 1))
        }
    }

    /**
     * Binds a daily sign-in cell. The status icon and its top margin depend on sign-in state and
     * position, and the timeline axles are hidden on the first and last cells.
     */
    fun bindIntegral(helper: BaseViewHolder, item: DailySignIn) {
        // The count is prefixed with a plus sign, so 10 shows as "+10". The last sign-in uses
        // black text and every other cell uses white.
        helper.setText(R.id.tv_day, item.day).setText(
            R.id.tv_integral_count, "+" + item.integralCount
        ).setTextColor(
            R.id.tv_integral_count,
            if (item.isLastSignIn) Color.BLACK else Color.WHITE
        ).setImageResource(
            R.id.iv_status,
            if (item.isSignIn) R.drawable.point_ic_coin_received2
            else if (helper.bindingAdapterPosition == data.size - 1) {
                // The last cell, when not signed in, shows the gift bag flush with the top; other
                // unsigned cells get a 7dp margin. The margin is set while the drawable is chosen,
                // so every bind of a recycled holder writes it fresh.
                helper.getView<View>(R.id.iv_status).apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = 0
                    }
                }
                R.drawable.point_ic_gift_bag2
            } else {
                helper.getView<View>(R.id.iv_status).apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = 7.intDpToPixels()
                    }
                }
                R.drawable.ic_coin_head
            }
        ).setGone(
            R.id.view_left_axle, helper.bindingAdapterPosition == 0
        )
            .setGone(
                R.id.view_right_axle, helper.bindingAdapterPosition == itemCount - 1
            )
        // The last sign-in cell gets a solid rounded-rectangle background with 4.5dp corners.
        // Other cells set null, which clears a background left on a recycled holder.
        helper.getView<View>(R.id.view_content_bg).background = if (item.isLastSignIn) {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                this.setColor(0xFFFFFFFF.toInt())
                cornerRadius = 4.5f.dpToPx()
            }
        } else null
        // Signed-in cells pick the received-coin drawable above without touching the layout
        // params, so the margin is set to 7dp here. Otherwise a holder last used for the gift bag
        // would keep a zero margin.
        if (item.isSignIn) {
            helper.getView<View>(R.id.iv_status).apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = 7.intDpToPixels()
                }
            }
        }
    }

    /**
     * Returns the first item whose checked flag is true, or null if none is. Every item is cast to
     * PayType, so this only works on an adapter holding PayType items; any other class throws
     * ClassCastException.
     */
    fun getCheckedPayType(): PayType? = data.firstOrNull { (it as PayType).checked == true } as PayType?
}
