package wk

/** A click wrapper of the point-exchange buttons (kinds 3, 4, 5 and 6): runs the wrapped action. */
class e_2(@JvmField val kind: Int, @JvmField val action: Function0<*>) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
