package app.list2

import app.registry.TypeRegistry
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/** The task rows of the points sheet, each drawn by the binder registered for its class. */
class TaskMultiTypeAdapter : TypeRegistry() {

    /** Receives taps on the child views registered with addChildClickViewIds. */
    var childClickListener: OnItemChildClickListener?
        get() = getOnItemChildClickListener()
        set(value) = setOnItemChildClickListener(value)
}
