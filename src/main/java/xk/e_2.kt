package xk

/** The click of a point-exchange card (kind 4): hands the card's item to the click callback. */
class e_2(@JvmField val kind: Int, @JvmField val onClick: Function1<Any?, Any?>, @JvmField val item: Any?) : () -> Unit {
    override fun invoke() {
        onClick.invoke(item)
    }
}
