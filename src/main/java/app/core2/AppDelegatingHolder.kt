package app.core2

import com.transsion.upgradesdk.manager.UpgradeDialogCallback

/**
 * The forms of the shared holder that the app builds, picked by [kind]:
 * 4 reports the upgrade dialog's showing and closing to [target], a (Boolean) -> Any?;
 * 25 is a wheel adapter over the list in [target].
 * The other kinds stand in DelegatingHolderUnreached.
 */
class DelegatingHolder(@JvmField val kind: Int, @JvmField var target: Any?) : UpgradeDialogCallback {

    /** A wheel adapter over [list]. */
    constructor(list: List<*>) : this(25, list)

    override fun onDialogClick(which: Int) {}

    override fun onDialogDismiss() {
        @Suppress("UNCHECKED_CAST")
        (target as (Boolean) -> Any?).invoke(false)
    }

    override fun onDialogShow() {
        @Suppress("UNCHECKED_CAST")
        (target as (Boolean) -> Any?).invoke(true)
    }

    fun getItemsCount(): Int = (target as List<*>).size

    fun getItem(index: Int): Any? = (target as List<*>).getOrNull(index)

    fun indexOf(item: Any?): Int = (target as List<*>).indexOf(item)
}
