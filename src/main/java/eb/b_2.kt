package eb

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** BRVAH's row-click listener under its R8 name: [e] is onItemClick. */
interface b_2 : OnItemClickListener {

    fun e(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = e(adapter, view, position)
}
