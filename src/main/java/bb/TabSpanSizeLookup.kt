package bb

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.internal.TabSkuListMediator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welnorix.velmevia.api.response.Sku

/**
 * Span sizes of a grid, picked by [kind]; 1 (the only kind the app builds, the shop tab's goods
 * list): a product takes one column, category titles and sub-category rows the whole row.
 */
class TabSpanSizeLookup(
    private val adapter: BaseQuickAdapter<*, *>,
    private val mediator: TabSkuListMediator,
    private val recyclerView: RecyclerView,
    private val kind: Int,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = when (kind) {
        1 -> if (adapter.data.getOrNull(position) is Sku) 1 else mediator.columnCount
        else -> throw IllegalArgumentException("span size kind $kind is not built by the app")
    }
}
