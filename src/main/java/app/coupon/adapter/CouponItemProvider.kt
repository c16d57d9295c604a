/*
 * Binds Coupon items into quick-adapter rows that show the coupon name, its amount view, an
 * optional tag icon loaded asynchronously and a validity label. Every child view is looked up
 * again on each bind. A row whose layout lacks one of them fails with an exception naming the
 * first missing id, so it is never bound partially. Taps reach clickHandler, and setData swaps the
 * whole list at once.
 */
package app.coupon.adapter

import accumulate.ui.hide
import accumulate.ui.intDpToPixels
import accumulate.ui.show
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.adapter.BaseAdapter2
import app.dispatch2.validityLabel
import app.lanronor.ImageLoaders
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageTarget
import app.util3.ViewFinder as ViewLookup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.widget.CouponAmountView
import java.util.ArrayList

class CouponItemProvider : BaseAdapter2<Coupon, BaseViewHolder> {
    /**
     * Uses the given list as the adapter's backing data and layoutId as the layout of every row.
     */
    constructor(layoutId: Int, data: ArrayList<Coupon>) : super(layoutId, data)

    /** An empty list of the item layout [resourceId] (the collected-coupons popup's form). */
    constructor(resourceId: Int) : this(resourceId, ArrayList())

    /** Called with (adapter, item view, position) when a coupon is tapped. */
    var clickHandler: ((com.chad.library.adapter.base.BaseQuickAdapter<*, *>, android.view.View, Int) -> Unit)? = null
        set(value) {
            field = value
            // Each assignment registers a fresh item listener that calls the handler captured
            // here; assigning null leaves a listener in place that does nothing.
            setOnItemClickListener { adapter, view, position -> value?.invoke(adapter, view, position) }
        }

    /** Replaces every coupon shown; null empties the list. */
    fun setData(coupons: Collection<Coupon>?) = setList(coupons)

    override fun convert(holder: BaseViewHolder, coupon: Coupon) {
        val itemView = holder.itemView
        // id of the view reported when a required child is missing
        var missingId = R.id.cav
        // The lookups are nested, so missingId always holds the id of the lookup that failed. For
        // example, if cav and guideline exist but iv_bg does not, the throw at the end names
        // iv_bg.
        val cav = ViewLookup.findChildViewById<CouponAmountView>(R.id.cav, itemView)
        if (cav != null) {
            missingId = R.id.guideline
            // The guideline and background are only checked for presence; nothing in this bind
            // changes them.
            if (ViewLookup.findChildViewById<Guideline>(R.id.guideline, itemView) != null) {
                missingId = R.id.iv_bg
                if (ViewLookup.findChildViewById<ImageView>(R.id.iv_bg, itemView) != null) {
                    missingId = R.id.iv_clock
                    val ivClock = ViewLookup.findChildViewById<ImageView>(R.id.iv_clock, itemView)
                    if (ivClock != null) {
                        missingId = R.id.iv_coupon_tag
                        val ivCouponTag = ViewLookup.findChildViewById<ImageView>(R.id.iv_coupon_tag, itemView)
                        if (ivCouponTag != null) {
                            missingId = R.id.tv_coupon_name
                            val tvCouponName = ViewLookup.findChildViewById<TextView>(R.id.tv_coupon_name, itemView)
                            if (tvCouponName != null) {
                                missingId = R.id.tv_coupon_valid
                                val tvCouponValid =
                                    ViewLookup.findChildViewById<TextView>(R.id.tv_coupon_valid, itemView)
                                // Once every child is found, the row root must be a
                                // ConstraintLayout or the cast throws. The first row gets no top
                                // margin and every later row is pulled up by 4dp over the row
                                // above: position 0 gives 0, position 3 gives -4dp converted to
                                // pixels.
                                if (tvCouponValid != null) {
                                    ((itemView as ConstraintLayout).layoutParams as? ViewGroup.MarginLayoutParams)
                                        ?.topMargin =
                                        if (holder.bindingAdapterPosition == 0) 0 else (-4).intDpToPixels()
                                    tvCouponName.text = coupon.couponName
                                    cav.setCoupon(coupon)

                                    // The clock icon is hidden in every row of this list.
                                    ivClock.hide()

                                    // Rows are recycled, so the tag icon is shown or hidden
                                    // explicitly on each bind. With an icon, a request for it is
                                    // built, targeted at ivCouponTag and queued on the context's
                                    // loader, so the image arrives after convert returns.
                                    if (coupon.couponTagIcon == null) {
                                        ivCouponTag.hide()
                                    } else {
                                        ivCouponTag.show()
                                        val couponTagIcon = coupon.couponTagIcon
                                        val imageLoader = ImageLoaders.get(ivCouponTag.context)
                                        val builder = ImageRequestBuilder(ivCouponTag.context)
                                        builder.data(couponTagIcon)
                                        ImageTarget.setTarget(builder, ivCouponTag)
                                        imageLoader.enqueue(builder.build())
                                    }

                                    tvCouponValid.text = coupon.validityLabel(context)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null; getResourceName turns the id into its
        // resource name for the message.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
