package eb

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/** BRVAH's child-view click listener under its R8 name: [h] is onItemChildClick. */
interface a_2 : OnItemChildClickListener {

    fun h(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = h(adapter, view, position)
}
