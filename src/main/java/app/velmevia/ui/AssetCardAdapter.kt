/*
 * Binds list rows whose views host Compose content. kind decides whether each item is cast to
 * DirectAsset or Asset and which content body is set on the row's ComposeView, and the adapter
 * passes itself into that body.
 */
package app.velmevia.ui

import androidx.compose.ui.platform.ComposeView
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.DirectAsset

/**
 * kind 0 selects DirectAsset rows; any other value, not only 1, selects Asset rows.
 */
class AssetCardAdapter(
    val onAction: pp.c_2,
    val kind: Int
) : QuickItemBinder<Any>() {

    /**
     * Both branches cast the item without checking its type, so an item that doesn't match kind
     * throws ClassCastException. A row view that is not a ComposeView is left untouched.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (kind) {
            0 -> {
                val asset = item as DirectAsset
                val view = holder.itemView as? ComposeView
                if (view != null) {
                    val content = DirectAssetContent(asset, this, 0)
                    view.setContent(u1.d_2(content, true, 1858986342))
                }
            }
            else -> {
                val asset = item as Asset
                val view = holder.itemView as? ComposeView
                if (view != null) {
                    val content = AssetContent(asset, this, 0)
                    view.setContent(u1.d_2(content, true, -507157508))
                }
            }
        }
    }

    /**
     * Both kinds inflate the same layout, so convert can expect a ComposeView for either kind; the
     * as? check still covers any other view.
     */
    override fun getLayoutId(): Int {
        return when (kind) {
            0 -> R.layout.layout_adapter_cv
            else -> R.layout.layout_adapter_cv
        }
    }
}

/** The app plan card's content (the adapter's kind 0 row). */
typealias DirectAssetContent = DirectAssetItemLambda

/** The data plan card's content (the adapter's kind 1 row). */
typealias AssetContent = AssetItemLambda
