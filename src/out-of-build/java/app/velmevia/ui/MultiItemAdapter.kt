/*
 * Binds one kind of list row, chosen by the viewType passed at construction. Every method switches
 * on that value rather than on the adapter's item type, so one instance serves one row kind.
 * getLayoutResId picks the layout, and onCreateViewHolder builds the plain-text row in code
 * instead. convert fills the views from the item, and convertPayloads does a narrower refresh. The
 * coupon row does most of the work: its receive status drives the reason text, dimming, colours,
 * action area and action state together. Most branches cast the item to their expected class
 * first, so a mismatched item throws ClassCastException.
 */
package app.velmevia.ui

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import app.dispatch2.expiryCountdownText
import app.dispatch2.hasNoStartTime
import app.dispatch2.isExpiringSoon
import app.drawable.DrawableFactory
import dimension.dp
import ui.ext.hide
import app.util.intDpToPixels
import ui.ext.show
import app.home4.DataLoading
import app.home4.End
import app.home4.NoNet
import app.home4.RedeemGiftsNoData
import app.home4.TaskTitle
import app.home4.Title
import app.list2.BonusSignInItem
import app.points2.DailySignIn
import app.util3.PriceFormatter
import app.util3.ViewFinder
import app.widget.CheckMarkDrawable
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.widgetslib.view.OSCheckedTextView
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.widget.CollectCouponDialogActionView
import com.welnorix.velmevia.widget.CouponAmountView
import com.welnorix.velmevia.widget.CouponBackground
import java.math.BigDecimal
import ui.binder.ItemBinder

class MultiItemAdapterUnreached(private val viewType: Int) : ItemBinder() {

    /**
     * Rows are recycled, so any property that varies between items is set in every case rather
     * than only when it differs from the layout default.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (viewType) {
            TYPE_0 -> {
                item as VelmeviaDataHomePage.Data4.HeaderItem
                val cv = holder.itemView
                // Content is set only when the item view itself is a ComposeView; any other view
                // is left as it is.
                when (cv) {
                    is ComposeView -> {
                        cv.setContent {
                            PlanComposables.Header(item)
                        }
                    }
                }
            }

            TYPE_1 -> {
                item as VelmeviaDataHomePage.Data4.LoadingItem
                val cv = holder.itemView
                when (cv) {
                    is ComposeView -> {
                        cv.setContent {
                            PlanComposables.Loading()
                        }
                    }
                }
            }

            // Looks up every child first and throws, naming the resource, if any child is absent,
            // before any view is changed.
            TYPE_2 -> {
                val coupon = item as Coupon
                val selectItemView = holder.itemView

                // Every child view of the item layout is required
                fun missingView(id: Int): Nothing = throw NullPointerException(
                    "Missing required view with ID: " + selectItemView.resources.getResourceName(id)
                )

                val cavView = ViewFinder.findById(R.id.cav, selectItemView) as CouponAmountView?
                    ?: missingView(R.id.cav)
                val checkView = ViewFinder.findById(R.id.check, selectItemView) as OSCheckedTextView?
                    ?: missingView(R.id.check)

                // The root is cast to ConstraintLayout, and only its context is used below, for
                // the check-mark drawable.
                val layout = selectItemView as ConstraintLayout

                val flAction = ViewFinder.findById(R.id.fl_action, selectItemView) as FrameLayout?
                    ?: missingView(R.id.fl_action)
                val guideline = ViewFinder.findById(R.id.guideline, selectItemView) as Guideline?
                    ?: missingView(R.id.guideline)
                val ivBg = ViewFinder.findById(R.id.iv_bg, selectItemView) as CouponBackground?
                    ?: missingView(R.id.iv_bg)
                val ivClock = ViewFinder.findById(R.id.iv_clock, selectItemView) as ImageView?
                    ?: missingView(R.id.iv_clock)
                val llReason = ViewFinder.findById(R.id.ll_reason, selectItemView) as LinearLayout?
                    ?: missingView(R.id.ll_reason)
                val tvAction = ViewFinder.findById(R.id.tv_action, selectItemView) as CollectCouponDialogActionView?
                    ?: missingView(R.id.tv_action)
                val tvCouponName = ViewFinder.findById(R.id.tv_coupon_name, selectItemView) as TextView?
                    ?: missingView(R.id.tv_coupon_name)
                val tvCouponValid = ViewFinder.findById(R.id.tv_coupon_valid, selectItemView) as TextView?
                    ?: missingView(R.id.tv_coupon_valid)
                val tvReason = ViewFinder.findById(R.id.tv_reason, selectItemView) as TextView?
                    ?: missingView(R.id.tv_reason)
                // Looked up only to require its presence; this branch does not use it further.
                val vFakeClickRegion = ViewFinder.findById(R.id.v_fake_click_region, selectItemView)
                    ?: missingView(R.id.v_fake_click_region)

                tvCouponName.text = coupon.couponName
                cavView.setCoupon(coupon)

                // Maps the status to a reason line. Formatted reasons fill one placeholder; for
                // example, AMOUNT_NOT_CONFORM inserts useAmount formatted in the coupon's
                // currency. Any unlisted status, including AVAILABLE, gives an empty string, and
                // the reason row is hidden below whenever the status is normal.
                val tvReasonTxt = when (coupon.couponTaskReceiveStatus) {
                    "AMOUNT_NOT_CONFORM" -> {
                        context.getString(R.string.velmevia_coupon_unavailable_reason_1)
                            .format(PriceFormatter.formatPrice(coupon.currency, coupon.useAmount))
                    }

                    "SKU_NOT_CONFORM" -> {
                        context.getString(R.string.velmevia_coupon_unavailable_reason_2)
                    }

                    "NOT_YET_START_TIME" -> {
                        context.getString(R.string.velmevia_coupon_unavailable_reason_3)
                            .format(coupon.useStartTime)
                    }
                    "DISCOUNT_NOT_SHARED" -> {
                        context.getString(R.string.velmevia_coupon_unavailable_reason_4)
                    }
                    "AMOUNT_LESS_THAN_ERROR" -> {
                        // A null reduceAmount is formatted as zero instead of failing.
                        context.getString(R.string.velmevia_coupon_unavailable_reason_5)
                            .format(PriceFormatter.formatPrice(coupon.currency, coupon.reduceAmount ?: BigDecimal.ZERO))
                    }
                    else -> {
                        ""
                    }
                }

                tvReason.text = tvReasonTxt
                // The eight values are x/y radius pairs. Zeros first and 16dp last leave the first
                // two corners square and round the other two by 16dp.
                llReason.background = DrawableFactory.create(0).apply {
                    setCornerRadii(
                        floatArrayOf(
                            0f.dp, 0f.dp, 0f.dp, 0f.dp,
                            16f.dp, 16f.dp, 16f.dp, 16f.dp
                        )
                    )
                    setColor(context.getColor(R.color.md_theme_surfaceVariant))
                }

                // The clock icon is hidden on every bind of this row.
                ivClock.hide()

                // Without a start time, a coupon that is expiring soon shows a countdown in a
                // highlight colour; otherwise it shows its validity end text. With a start time,
                // it shows when use begins. Every branch sets both text and colour, because a
                // recycled row may still carry another coupon's colour.
                if (coupon.hasNoStartTime()) {
                    if (isExpiringSoon(coupon.expireCountdown)) {
                        tvCouponValid.text = expiryCountdownText(coupon.expireCountdown)
                        tvCouponValid.setTextColor(Color.parseColor("#0AC750"))
                    } else {
                        tvCouponValid.text = context.getString(R.string.velmevia_valid_till)
                            .format(coupon.validityText)
                        tvCouponValid.setTextColor(context.getColor(R.color.md_theme_onSecondary))
                    }
                } else {
                    tvCouponValid.text = context.getString(R.string.velmevia_use_from)
                        .format(coupon.useStartTime)
                    tvCouponValid.setTextColor(context.getColor(R.color.md_theme_onSecondary))
                }

                // A new check-mark drawable is set in the end position on each bind.
                checkView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    CheckMarkDrawable(layout.context),
                    null
                )
                // A null selected flag counts as unchecked.
                checkView.isChecked = coupon.selected == true

                // Usable while available, collectable or being collected
                val normalStatus = coupon.couponTaskReceiveStatus == "AVAILABLE" ||
                    coupon.couponTaskReceiveStatus == "TO_BE_COLLECTED" ||
                    coupon.couponTaskReceiveStatus == "LOADING"
                // For example, with SKU_NOT_CONFORM normalStatus is false, so the name drops to
                // 0.3 alpha, the amount text takes the disabled colour, the reason row shows, the
                // action area hides and the action state becomes 100.
                tvCouponName.alpha = if (normalStatus) 1f else 0.3f
                tvCouponName.alpha = if (normalStatus) 1f else 0.3f
                // useFg is 0 for normal statuses and 2 otherwise; it picks the colour branch
                // below.
                val useFg = if (normalStatus) 0 else 2
                // If the amount view has no binding, its text colours stay as they were.
                cavView.binding?.apply {
                    // In each branch, all three binding views are cast to TextView and receive the
                    // same colour.
                    val currencySymbol = d as TextView
                    val numberCouponFen = e as TextView
                    val numberCouponAmount = f as TextView
                    when (useFg) {
                        0 -> {
                            numberCouponAmount.setTextColor(Color.WHITE)
                            numberCouponFen.setTextColor(Color.WHITE)
                            currencySymbol.setTextColor(Color.WHITE)
                        }

                        1 -> {
                            numberCouponAmount.setTextColor(Color.BLACK)
                            numberCouponFen.setTextColor(Color.BLACK)
                            currencySymbol.setTextColor(Color.BLACK)
                        }

                        2 -> {
                            numberCouponAmount.setTextColor(Color.parseColor("#6AAE93"))
                            numberCouponFen.setTextColor(Color.parseColor("#6AAE93"))
                            currencySymbol.setTextColor(Color.parseColor("#6AAE93"))
                        }

                        else -> {
                            numberCouponAmount.setTextColor(Color.WHITE)
                            numberCouponFen.setTextColor(Color.WHITE)
                            currencySymbol.setTextColor(Color.WHITE)
                        }
                    }
                }

                // The body and stub colours switch to their disabled resources when the status is
                // not normal.
                val bodyFg = context.getColor(
                    if (normalStatus) R.color.md_theme_dialog_bg else R.color.md_theme_dialog_bg_disable
                )
                val stubFg = context.getColor(
                    if (normalStatus) R.color.md_theme_primary else R.color.md_theme_primary_disable
                )
                ivBg.bodyPaint.color = bodyFg
                ivBg.stubPaint.color = stubFg
                // Changing a Paint's colour does not redraw the view by itself, so the background
                // is invalidated explicitly.
                ivBg.invalidate()

                llReason.visibility = if (normalStatus) View.GONE else View.VISIBLE

                // The action area appears only while the coupon can be collected or is being
                // collected. AVAILABLE keeps it hidden even though it counts as normal.
                val actionVisibility =
                    coupon.couponTaskReceiveStatus == "TO_BE_COLLECTED" || coupon.couponTaskReceiveStatus == "LOADING"
                if (actionVisibility) {
                    flAction.show()
                } else {
                    flAction.hide()
                }

                (cavView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // The bottom margin is 0 when the coupon has a discount or the action area is
                    // showing, and 2dp otherwise. It reads flAction's visibility, so it must run
                    // after the show/hide call above.
                    it.bottomMargin = if (coupon.discount != null || flAction.visibility != View.GONE) intDpToPixels(
                        0
                    )
                    else intDpToPixels(2)

                }

                // The action state is 0 for a collectable coupon, 1 while loading, and 100 for
                // every other status.
                tvAction.setState(
                    when (coupon.couponTaskReceiveStatus) {
                        "TO_BE_COLLECTED" -> 0
                        "LOADING" -> 1
                        else -> 100
                    }
                )
            }

            TYPE_3 -> {
                item as String
                val cv = holder.itemView
                // This row is the bare TextView built in onCreateViewHolder, so the string goes
                // straight onto the item view.
                if (cv is TextView) {
                    cv.text = item;
                }
            }

            // Uses the sign-in record wrapped in the item. The latest sign-in gets the checked
            // background and white day text; others get the normal background and a fixed colour.
            // The count gets a plus sign, so 10 shows as "+10".
            TYPE_4 -> {
                item as BonusSignInItem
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

            // Same as TYPE_4 but for a bare DailySignIn, plus a coin icon that switches to its
            // received form once isSignIn is true.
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

            // Static rows here and in TYPE_7, TYPE_9 and TYPE_10: the cast only checks the item
            // class, and the layout supplies all content.
            TYPE_6 -> {
                item as DataLoading

            }

            TYPE_7 -> {
                item as End

            }

            TYPE_8 -> {
                item as NoNet
                // Unlike TYPE_0 and TYPE_1, the Compose host is the child view with id cv, not the
                // item view itself.
                val cv = holder.getView<ComposeView>(R.id.cv)
                cv.setContent {
                    PlanComposables.NoNet()
                }
            }

            TYPE_9 -> {
                item as RedeemGiftsNoData

            }

            TYPE_10 -> {
                item as TaskTitle
            }

            else -> {
                // Any viewType not listed falls back to a section title, whose text is parsed as
                // HTML in compact mode.
                item as Title
                holder.getView<TextView>(R.id.tv_title).text =
                    Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
                // Divider visibility is set both ways because the holder may be reused.
                if (item.hideDivider) {
                    holder.getView<View>(R.id.divider).hide()
                } else {
                    holder.getView<View>(R.id.divider).show()
                }
            }
        }
    }

    /**
     * For coupon rows, any payload only refreshes the check state and leaves the rest of the row
     * as already bound; the payload contents are not read. Other types delegate to the base
     * binder.
     */
    override fun convertPayloads(holder: BaseViewHolder, item: Any, payloads: MutableList<Any>) {
        when (viewType) {
            TYPE_2 -> {
                item as Coupon
                val checkView = holder.getView<CheckedTextView>(R.id.check)
                checkView.isChecked = item.selected == true
            }

            else -> super.convertPayloads(holder, item, payloads)
        }
    }

    override fun onItemChildClick(
        holder: BaseViewHolder,
        view: View,
        item: Any,
        position: Int,
    ) {
        // Child clicks on the no-network row end after the cast and are not passed to the base
        // binder; all other types delegate.
        when (viewType) {
            TYPE_8 -> {
                item as NoNet
            }

            else -> super.onItemChildClick(holder, view, item, position)
        }
    }

    /**
     * TYPE_0 and TYPE_1 share the same Compose-host layout. TYPE_3 returns 0 because its view is
     * created in code in onCreateViewHolder.
     */
    override fun getLayoutResId(): Int {
        return when (viewType) {
            TYPE_0 -> R.layout.layout_adapter_cv
            TYPE_1 -> R.layout.layout_adapter_cv
            TYPE_2 -> R.layout.velmevia_layout_select_voucher_item
            TYPE_3 -> 0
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

    /**
     * These are the values viewType is matched against. They must stay distinct, and any value
     * outside them selects the title row.
     */
    companion object {
        const val TYPE_0 = 0
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
        const val TYPE_7 = 7
        const val TYPE_8 = 8
        const val TYPE_9 = 9
        const val TYPE_10 = 10
    }

    /**
     * Switches on the constructor's viewType, not on itemType. TYPE_3 gets a bold 14sp text view
     * with 16dp top and 8dp bottom padding and no XML layout; every other type uses the base
     * creation path.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemType: Int,
    ): BaseViewHolder {
        return when (viewType) {
            TYPE_3 -> {
                val textView = AppCompatTextView(parent.context, null)
                textView.textSize = 14.0f
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(textView.context.getColor(R.color.md_theme_onSurface))
                textView.setPadding(0, intDpToPixels(16), 0, intDpToPixels(8))
                BaseViewHolder(textView)
            }

            else -> {
                super.onCreateViewHolder(parent, itemType)
            }
        }
    }
}
