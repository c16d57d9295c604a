package listadapter

import com.chad.library.adapter.base.BaseQuickAdapter

/** BRVAH's list adapter as the coupon popups' click handlers receive it (any item type). */
typealias BaseAdapter2 = BaseQuickAdapter<*, *>

/** The adapter's items. */
val BaseQuickAdapter<*, *>.items: List<Any?> get() = data
