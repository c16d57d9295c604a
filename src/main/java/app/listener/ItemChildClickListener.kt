package app.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/** A list adapter's child-view click listener, as the voucher lists write it: [onChildClick] is onItemChildClick. */
interface ItemChildClickListener : OnItemChildClickListener {

    fun onChildClick(source: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        onChildClick(adapter, view, position)
}
