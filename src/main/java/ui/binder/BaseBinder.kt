package ui.binder

/** A row type of a multi-type list: BaseRecyclerViewAdapterHelper's item binder. */
typealias BaseBinder<T, VH> = com.chad.library.adapter.base.binder.BaseItemBinder<T, VH>
