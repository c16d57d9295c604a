package bb

import com.chad.library.adapter.base.BaseQuickAdapter

/** BRVAH's list adapter under its R8 name. */
typealias h_2<T, VH> = BaseQuickAdapter<T, VH>

/** The adapter's items under their R8 name. */
val <T> BaseQuickAdapter<T, *>.f: MutableList<T> get() = data
