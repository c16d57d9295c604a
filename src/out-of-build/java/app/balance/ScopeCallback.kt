/*
 * Passes its argument and the stored handler to e4.u_2.a, after casting the argument to i3.a0_2.
 * Every branch of invoke, else included, makes the same call, so the index has no effect on the
 * result.
 */
package app.balance

class ScopeCallback(
    val handler: e4.s_2,
    val index: Int
) : kotlin.jvm.functions.Function1<Any?, Unit> {

    /**
     * A null receiver, or one of another type, fails the cast with an exception before e4.u_2.a is
     * reached.
     */
    override fun invoke(receiver: Any?) {
        val index = this.index
        val handler = handler
        when (index) {
            0 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            1 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            2 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            3 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            4 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            5 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            6 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            7 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            8 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            9 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            10 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            11 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            12 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            13 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            14 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            15 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            16 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            17 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            18 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            19 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            20 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            21 -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
            else -> {
                e4.u_2.a(receiver as i3.a0_2, handler)
            }
        }
    }
}
