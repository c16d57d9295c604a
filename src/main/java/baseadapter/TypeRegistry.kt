package baseadapter

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder

/** Static forwarders of BaseBinderAdapter's member functions (BRVAH), as the list set-ups call them. */
object TypeRegistry {

    /** BaseBinderAdapter.addItemBinder: items of [clazz] are drawn by [binder]. */
    @JvmStatic
    fun <T : Any> addItemBinder(adapter: BaseBinderAdapter, clazz: Class<out T>, binder: BaseItemBinder<T, *>): BaseBinderAdapter =
        adapter.addItemBinder(clazz, binder)
}
