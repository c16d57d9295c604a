package androidx.recyclerview.widget

/** Adapter observer that runs [onChange] after any change to the adapter's data. */
class m0_2(private val onChange: () -> Any?) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        onChange()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChange()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        onChange()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChange()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChange()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onChange()
    }
}
