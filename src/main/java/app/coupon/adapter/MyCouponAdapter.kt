/*
 * Renders Coupon items as rows of a list whose rows all share one status string, such as GET,
 * EXPIRE or USED, fixed when the adapter is made. onCreateViewHolder inflates the row, resolves
 * its children into a binding and wraps it in a MyCouponViewHolder. onBindViewHolder fills that
 * binding from the coupon at the position: validity text, action label and colours come from the
 * coupon's fields, and rows are dimmed when the status is not GET. A payload bind re-applies the
 * description block's visibility from coupon.expand, and each full bind attaches new listeners to
 * the two click regions.
 */
package app.coupon.adapter

import accumulate.ui.dpToPx
import accumulate.ui.hide
import accumulate.ui.show
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import api.RewardDiffCallback
import workmanager.setThrottledClickListener
import app.coupon.databinding.VelmeviaLayoutMyCouponItemBinding
import app.dispatch2.expiryCountdownText
import app.dispatch2.hasNoStartTime
import app.dispatch2.isExpiringSoon
import app.drawable.DrawableFactory
import app.task2.FlowHandlerBase
import app.util3.ViewFinder as ViewLookup
import com.galviza.gcd.sdk.ui.view.e_2
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.widget.CouponAmountView
import com.welnorix.velmevia.widget.CouponBackground

/**
 * status applies to the whole list, unlike coupon.couponStatus, which is read per coupon for the
 * validity text.
 */
class MyCouponAdapter(val status: String) : FlowHandlerBase(
    RewardDiffCallback(1)
) {
    /**
     * Each lookup sets missingId first, so the exception at the end always names the first child
     * the inflated layout lacks. For example, with cav, guideline and iv_arrow present but iv_bg
     * absent, it names iv_bg. The guideline is only checked, not kept in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.velmevia_layout_my_coupon_item, parent, false)
        // id of the view reported when a required child is missing
        var missingId = R.id.cav
        val cav = ViewLookup.findChildViewById<CouponAmountView>(R.id.cav, view)
        if (cav != null) {
            missingId = R.id.guideline
            if (ViewLookup.findChildViewById<Guideline>(R.id.guideline, view) != null) {
                missingId = R.id.iv_arrow
                val ivArrow = ViewLookup.findChildViewById<ImageView>(R.id.iv_arrow, view)
                if (ivArrow != null) {
                    missingId = R.id.iv_bg
                    // The background is a CouponBackground, whose stub and body paints are
                    // recoloured on every bind.
                    val ivBg = ViewLookup.findChildViewById<CouponBackground>(R.id.iv_bg, view)
                    if (ivBg != null) {
                        missingId = R.id.iv_clock
                        val ivClock = ViewLookup.findChildViewById<ImageView>(R.id.iv_clock, view)
                        if (ivClock != null) {
                            missingId = R.id.iv_note
                            val ivNote = ViewLookup.findChildViewById<ImageView>(R.id.iv_note, view)
                            if (ivNote != null) {
                                missingId = R.id.iv_note_t
                                val ivNoteT = ViewLookup.findChildViewById<TextView>(R.id.iv_note_t, view)
                                if (ivNoteT != null) {
                                    missingId = R.id.ll_desc
                                    val llDesc = ViewLookup.findChildViewById<LinearLayout>(R.id.ll_desc, view)
                                    if (llDesc != null) {
                                        missingId = R.id.tv_code
                                        val tvCode = ViewLookup.findChildViewById<TextView>(R.id.tv_code, view)
                                        if (tvCode != null) {
                                            missingId = R.id.tv_coupon_name
                                            val tvCouponName =
                                                ViewLookup.findChildViewById<TextView>(R.id.tv_coupon_name, view)
                                            if (tvCouponName != null) {
                                                missingId = R.id.tv_coupon_valid
                                                val tvCouponValid =
                                                    ViewLookup.findChildViewById<TextView>(R.id.tv_coupon_valid, view)
                                                if (tvCouponValid != null) {
                                                    missingId = R.id.tv_desc
                                                    val tvDesc =
                                                        ViewLookup.findChildViewById<TextView>(R.id.tv_desc, view)
                                                    if (tvDesc != null) {
                                                        missingId = R.id.tv_terms_and_conditions
                                                        val tvTermsAndConditions =
                                                            ViewLookup.findChildViewById<TextView>(
                                                                R.id.tv_terms_and_conditions,
                                                                view
                                                            )
                                                        if (tvTermsAndConditions != null) {
                                                            missingId = R.id.tv_use
                                                            val tvUse =
                                                                ViewLookup.findChildViewById<TextView>(R.id.tv_use, view)
                                                            if (tvUse != null) {
                                                                missingId = R.id.v_fake_click_region
                                                                val vFakeClickRegion =
                                                                    ViewLookup.findChildViewById<View>(
                                                                        R.id.v_fake_click_region,
                                                                        view
                                                                    )
                                                                if (vFakeClickRegion != null) {
                                                                    missingId = R.id.v_fake_click_region2
                                                                    val vFakeClickRegion2 =
                                                                        ViewLookup.findChildViewById<View>(
                                                                            R.id.v_fake_click_region2,
                                                                            view
                                                                        )
                                                                    if (vFakeClickRegion2 != null) {
                                                                        // The root must be a ConstraintLayout or this cast
                                                                        // throws.
                                                                        val root = view as ConstraintLayout
                                                                        val binding = VelmeviaLayoutMyCouponItemBinding(
                                                                            root, cav, ivArrow, ivBg, ivClock,
                                                                            ivNote, ivNoteT, llDesc, tvCode,
                                                                            tvCouponName, tvCouponValid, tvDesc,
                                                                            tvTermsAndConditions, tvUse,
                                                                            vFakeClickRegion, vFakeClickRegion2
                                                                        )
                                                                        return MyCouponViewHolder(binding)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null; the id is turned into its resource
        // name for the message.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myCouponViewHolder = holder as MyCouponViewHolder
        // A null item at the position leaves the holder as its previous bind left it.
        val coupon = getItem(position) as Coupon? ?: return
        val bs = myCouponViewHolder.binding

        val root = bs.root
        val ivBg = bs.ivBg
        // stubPaint and bodyPaint are changed in place below, so ivBg is invalidated afterwards
        // for the new colours to be drawn.
        val paint = ivBg.stubPaint
        val body = ivBg.bodyPaint
        val ivArrowBg = bs.ivArrow
        val nameTv = bs.tvCouponName
        val validTv = bs.tvCouponValid
        val desc = bs.llDesc
        val code = bs.tvCode
        val des = bs.tvDesc
        val tvTerms = bs.tvTermsAndConditions
        val tvUse = bs.tvUse
        val ivNote = bs.ivNote
        val ivNoteT = bs.ivNoteT

        val view = ivBg
        val context = root.context

        nameTv.text = coupon.couponName

        //金额
        bs.cav.setCoupon(coupon)
        bs.ivClock.hide()

        // First match wins, and the first two cases apply only when couponStatus is GET. A coupon
        // with a start time shows the use-from date; otherwise one expiring soon shows a
        // countdown; every other case shows valid-till with validityText. A GET coupon that has a
        // start time and also expires soon still shows use-from.
        if (!coupon.hasNoStartTime() && coupon.couponStatus == "GET") {
            validTv.text = context.getString(R.string.velmevia_use_from).format(coupon.useStartTime)
        } else if (isExpiringSoon(coupon.expireCountdown) && coupon.couponStatus == "GET") {
            validTv.text = expiryCountdownText(coupon.expireCountdown)
        } else {
            val validityPeriod = coupon.validityText
            validTv.text = context.getString(R.string.velmevia_valid_till).format(validityPeriod)
        }

        //设置底部样式
        val bgColor = context.getColor(R.color.velmevia_coupon_desc_bg)
        // A new rounded drawable with 16dp corners is built on every bind for the description
        // block.
        val descBg = DrawableFactory.createDrawable(0).apply {
            setCornerRadius(
                16.dpToPx()
            )
            setColor(bgColor)
        }
        desc.background = descBg

        code.text = context.getString(R.string.velmevia_code).format(coupon.couponCode)
        // The code line is shown only for FIX_MONEY and COMMODITY coupons; any other type, null
        // included, hides it.
        code.visibility =
            if (coupon.couponType != "FIX_MONEY" && coupon.couponType != "COMMODITY") View.GONE else View.VISIBLE
        // A null description renders as empty text; the flags put line breaks after paragraphs,
        // headings and list items.
        des.text = Html.fromHtml(
            coupon.couponDesc ?: "", Html.FROM_HTML_MODE_COMPACT or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
        )

        // A coupon with a start time gets the use-later label at 11sp, as set below. Without one,
        // COMMODITY coupons get claim and every other type gets use, at 12sp.
        tvUse.text = if (!coupon.hasNoStartTime()) {
            root.context.getString(R.string.velmevia_use_later)
        } else {
            if (coupon.couponType == "COMMODITY") {
                root.context.getString(R.string.velmevia_claim)
            } else {
                root.context.getString(R.string.velmevia_use)
            }
        }

        tvUse.textSize = if (!coupon.hasNoStartTime()) 11f else 12f

        // COMMODITY coupons get primary-coloured text on the plain white shape; other types get
        // white text on the white-hole shape.
        tvUse.setTextColor(
            if (coupon.couponType == "COMMODITY") {
                context.getColor(R.color.md_theme_primary)
            } else {
                context.getColor(R.color.white)
            }
        )

        tvUse.setBackgroundResource(
            if (coupon.couponType == "COMMODITY") R.drawable.velmevia_shape_white else R.drawable.velmevia_shape_white_hole
        )
        // expand decides whether the description block is open after a full bind; the payload
        // overload below re-applies only this.
        if (coupon.expand) desc.show() else desc.hide()
        // The listener captures the holder's bindingAdapterPosition at bind time, along with the
        // adapter, the coupon and the binding.
        val couponItemClickListener = CouponItemClickListener(
            this,
            myCouponViewHolder.bindingAdapterPosition,
            coupon,
            bs
        )
        bs.vFakeClickRegion.setOnClickListener(couponItemClickListener)

        // The second region gets e_2 with 9, this adapter and the coupon, attached through
        // setThrottledClickListener.
        val couponActionListener = e_2(9, this, coupon)
        bs.vFakeClickRegion2.setThrottledClickListener(couponActionListener)

        // GET rows are drawn at full opacity with the primary stub colour. Any other status fades
        // the name, validity, terms, arrow and description to 0.4 and uses the disabled primary
        // colour. The body keeps the same surface colour in both cases.
        if (status == "GET") {
            nameTv.alpha = 1.0f
            validTv.alpha = 1.0f
            tvTerms.alpha = 1.0f
            ivArrowBg.alpha = 1.0f
            desc.alpha = 1.0f
            val backgroundColor = root.context.getColor(R.color.md_theme_surfaceContainer)
            val roundCornerColor = root.context.getColor(R.color.md_theme_primary)
            body.color = backgroundColor
            paint.color = roundCornerColor
            view.invalidate()
        } else {
            nameTv.alpha = 0.4f
            validTv.alpha = 0.4f
            tvTerms.alpha = 0.4f
            ivArrowBg.alpha = 0.4f
            desc.alpha = 0.4f
            val backgroundColor = root.context.getColor(R.color.md_theme_surfaceContainer)
            val roundCornerColor = root.context.getColor(R.color.md_theme_primary_disable)
            body.color = backgroundColor
            paint.color = roundCornerColor
            view.invalidate()
        }

        // Only EXPIRE and USED show the note with its matching label; every other status, GET
        // included, hides both note views.
        when (status) {
            "EXPIRE" -> {
                ivNoteT.setText(R.string.velmevia_home_vouchers_expired)
                ivNoteT.visibility = View.VISIBLE
                ivNote.visibility = View.VISIBLE
            }

            "USED" -> {
                ivNoteT.setText(R.string.velmevia_home_vouchers_used)
                ivNoteT.visibility = View.VISIBLE
                ivNote.visibility = View.VISIBLE
            }

            else -> {
                ivNote.visibility = View.GONE
                ivNoteT.visibility = View.GONE
            }
        }
        // The use button appears only in GET lists.
        tvUse.visibility = if (status == "GET") View.VISIBLE else View.GONE
    }

    /**
     * Runs super first, then sets the description block's visibility from coupon.expand; a null
     * item stops right after super.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val myCouponViewHolder = holder as MyCouponViewHolder
        super.onBindViewHolder(myCouponViewHolder, position, payloads)
        val coupon = getItem(position) as Coupon? ?: return
        if (coupon.expand) {
            myCouponViewHolder.getView<View>(R.id.ll_desc).show()
            return
        }
        myCouponViewHolder.getView<View>(R.id.ll_desc).hide()
    }

    /** The voucher at [position], for the row listeners (getItem under its R8 name). */
    fun couponAt(position: Int): Coupon? = getItem(position) as Coupon?
}
