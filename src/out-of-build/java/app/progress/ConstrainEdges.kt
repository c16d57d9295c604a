/*
 * Stateless constraint block that passes the scope's e, g and d, each paired with the matching
 * field of scope.c, along with 0f and 6.
 */
package app.progress

object ConstrainEdges : (e4.e_2) -> Unit {
    override fun invoke(scope: e4.e_2) {
        val anchor = scope.e
        val parent = scope.c
        m8.b_2.r(anchor, parent.e, 0f, 6)
        m8.b_2.r(scope.g, parent.g, 0f, 6)
        vh.a_2.v(scope.d, parent.d, 0f, 6)
    }
}
