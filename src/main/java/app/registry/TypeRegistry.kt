package app.registry

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder

/**
 * A list adapter that draws each item with the binder registered for the item's class.
 */
open class TypeRegistry : BaseBinderAdapter() {

    fun <T : Any> register(clazz: Class<out T>, binder: BaseItemBinder<T, *>): TypeRegistry {
        addItemBinder(clazz, binder)
        return this
    }

    /** Replaces every item and redraws the list; null empties it. */
    @Suppress("UNCHECKED_CAST")
    open fun setData(data: Collection<*>?) {
        setList(data as Collection<Any>?)
    }
}
