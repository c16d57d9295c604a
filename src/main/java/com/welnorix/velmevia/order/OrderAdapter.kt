/*
 * Declares two view holders for BaseViewHolder items that add no behaviour of their own.
 */
package com.welnorix.velmevia.order

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderAdapter {
    class NormalViewViewHolder(v: View) : BaseViewHolder(v)

    class CustomBundleViewHolder(v: View) : BaseViewHolder(v)
}
