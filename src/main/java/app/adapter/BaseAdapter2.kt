package app.adapter

/** A list adapter of one item type and one holder type, as BRVAH draws it. */
typealias BaseAdapter2<T, VH> = com.chad.library.adapter.base.BaseQuickAdapter<T, VH>
