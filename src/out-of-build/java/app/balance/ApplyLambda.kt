/*
 * Adapts a one-argument call: it casts the argument to y2.c1_2, passes it with the stored list and
 * map to builder.e, and returns Unit.
 */
package app.balance

class ApplyLambda(
    private val builder: e4.s_2,
    private val list: List<Any?>,
    private val map: LinkedHashMap<Any?, Any?>,
    private val branch: Int,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        builder.e(
            o as y2.c1_2,
            list,
            map,
        )
        return Unit
    }
}
