package app.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A list adapter's row-click listener, as the voucher lists write it: [onClick] is onItemClick. */
interface ItemClickListener : OnItemClickListener {

    fun onClick(source: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = onClick(adapter, view, position)
}
