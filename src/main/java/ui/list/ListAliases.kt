package ui.list

/** A list adapter over a fixed data list that binds each row through bindItem. */
typealias BaseListAdapter = ItemListAdapter

typealias BaseViewHolder = BindableViewHolder
