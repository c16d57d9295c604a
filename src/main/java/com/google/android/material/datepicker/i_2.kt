package com.google.android.material.datepicker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.velmevia.dialog.impl.CollectedCouponsPopupDialog

/**
 * The collected-coupons dialog's list spacing (R8 named it into this package): every coupon row
 * but the first keeps a gap of 8 dp above it.
 */
class i_2(dialog: CollectedCouponsPopupDialog) : RecyclerView.ItemDecoration() {
    private val gap = (8 * dialog.context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = gap
        }
    }
}
