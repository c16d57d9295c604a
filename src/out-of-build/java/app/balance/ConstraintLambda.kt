/*
 * Holds one of two fixed call sequences as a function over an e4.e_2 scope. The constructor used
 * sets kind, and invoke casts its argument and passes scope fields, anchor, end or parent fields
 * and fixed numbers to vh.a_2.v and m8.b_2.r. It then finishes with scope.a on an e4.o_2 built
 * from "spread".
 */
package app.balance

class ConstraintLambda private constructor(
    private val kind: Int,
    private val start: Boolean,
    private val anchor: e4.f_2,
    private val end: e4.f_2,
) : Function1<Any?, Any?> {
    /**
     * Both public constructors take the same three values and differ only in parameter order, and
     * that order alone selects kind 0 or kind 1.
     */
    constructor(anchor: e4.f_2, start: Boolean, end: e4.f_2) :
        this(kind = 0, start = start, anchor = anchor, end = end)
    constructor(start: Boolean, anchor: e4.f_2, end: e4.f_2) :
        this(kind = 1, start = start, anchor = anchor, end = end)
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val scope = (o as e4.e_2)
            val THICKNESS_MAJOR = scope.f
            val parent = scope.c
            vh.a_2.v(scope.d, parent.d, 2.0f, 4)
            m8.b_2.r(scope.e, anchor.g, 25.0f, 4)
            // In kind 0, start decides whether f pairs with end.d using 8 and 4 or with parent.f
            // using 0 and 6.
            if (start) {
                vh.a_2.v(THICKNESS_MAJOR, end.d, 8.0f, 4)
            } else {
                vh.a_2.v(THICKNESS_MAJOR, parent.f, 0.0f, 6)
            }
            scope.a(e4.o_2("spread"))
            Unit
        }

        else -> {
            val scope = (o as e4.e_2)
            val parent = scope.c
            val horizontal = scope.e
            val vertical = scope.d
            // In kind 1, start switches both the d and e calls between anchor and end values or
            // parent and anchor values, while the f call below is the same either way.
            if (start) {
                vh.a_2.v(vertical, anchor.f, 8.0f, 4)
                m8.b_2.r(horizontal, end.g, 25.0f, 4)
            } else {
                vh.a_2.v(vertical, parent.d, 2.0f, 4)
                m8.b_2.r(horizontal, anchor.g, 29.0f, 4)
            }
            vh.a_2.v(scope.f, parent.f, 0.0f, 6)
            scope.a(e4.o_2("spread"))
            Unit
        }
    }
}
