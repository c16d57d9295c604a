/*
 * Pairs scope fields d, e, f and g with the matching fields of scope.c, passing the pairs
 * alternately to vh.a_2.v and m8.b_2.r.
 */
package app.home

object ConstraintBlock : Function1<e4.e_2, Unit> {
    override fun invoke(scope: e4.e_2) {
        val helper = scope.d
        val refs = scope.c
        vh.a_2.v(helper, refs.d, 0.0f, 6)
        m8.b_2.r(scope.e, refs.e, 10, 4)
        vh.a_2.v(scope.f, refs.f, 0.0f, 6)
        m8.b_2.r(scope.g, refs.g, 0.0f, 6)
    }
}
