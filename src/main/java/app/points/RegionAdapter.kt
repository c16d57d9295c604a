/*
 * Lists checkable regions or cities, showing a check mark on checked rows and forwarding row taps
 * to onItemClick. setList also records the index of the first checked item in checkedIndex. Both
 * convert overloads bind a row through bindRegion, which throws if the row layout lacks the name
 * or check view.
 */
package app.points

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import bb.h_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.widget.OnTouchLinearLayout
import accumulate.ui.gone
import accumulate.ui.visible
import app.account2.CheckableItem as CheckableItem2
import app.util3.ViewFinder

class RegionAdapter : h_2<CheckableItem2, BaseViewHolder>(R.layout.layout_region_item, null) {

    /**
     * Stays at -1 when no item is checked or the list is null.
     */
    var checkedIndex = -1
    /**
     * One instance shared by all rows, so the identity check in bindRegion skips reassignment on
     * rebinding.
     */
    val checkedDrawable = ColorDrawable(0xff283240.toInt())

    /** A row was tapped: its region or city. */
    var onItemClick: ((CheckableItem2) -> Unit)? = null

    init {
        // The item is looked up at tap time, so the callback gets the current data at that
        // position; with no callback set, the tap is ignored.
        setOnItemClickListener { _, _, position -> onItemClick?.invoke(getItem(position)) }
    }

    /** Shows [list] as the rows. */
    fun setData(list: List<CheckableItem2>) = setList(list)

    override fun convert(helper: BaseViewHolder, item: CheckableItem2) {
        bindRegion(helper, item)
    }

    /**
     * Payload updates rebind the whole row instead of applying partial changes.
     */
    override fun convert(helper: BaseViewHolder, item: CheckableItem2, payloads: List<Any>) {
        bindRegion(helper, item)
    }

    override fun setList(collection: Collection<CheckableItem2>?) {
        super.setList(collection)
        checkedIndex = collection?.indexOfFirst { it.isChecked } ?: -1
    }

    fun bindRegion(helper: BaseViewHolder, item: CheckableItem2) {
        val name = item.getName()
        var missingId = R.id.tv_region_name
        helper.setText(R.id.tv_region_name, name)
        val itemView = helper.itemView
        val ivChecked = ViewFinder.findChildViewById(R.id.iv_checked, itemView) as ImageView?
        if (ivChecked != null) {
            if ((ViewFinder.findChildViewById(R.id.tv_region_name, itemView) as TextView?) != null) {
                // The row's root view must be an OnTouchLinearLayout, or this cast throws.
                val layout = itemView as OnTouchLinearLayout
                if (layout.onTouchDrawable != checkedDrawable) {
                    layout.onTouchDrawable = checkedDrawable
                }
                if (item.isChecked) ivChecked.visible() else ivChecked.gone()
                return
            }
        } else {
            missingId = R.id.iv_checked
        }
        // the item layout lacks a required child view
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
