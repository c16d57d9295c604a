/*
 * Sets p1.d and p1.e against references chosen by which of the other nine startAnchor equals,
 * passing 0.0f and 6 to both calls.
 */
package app.compose.lambdas

/**
 * Links [startAnchor] into a three-by-three grid formed, row by row, by the other nine references.
 */
class ConstraintLayoutBlock(
    val startAnchor: e4.f_2,
    val endAnchor: e4.f_2,
    val topAnchor: e4.f_2,
    val bottomAnchor: e4.f_2,
    val baselineAnchor: e4.f_2,
    val centerAnchor: e4.f_2,
    val leftAnchor: e4.f_2,
    val rightAnchor: e4.f_2,
    val widthAnchor: e4.f_2,
    val heightAnchor: e4.f_2
) : (e4.e_2) -> Unit {
    override fun invoke(p1: e4.e_2) {
        val layout = p1.c
        val inputConnection = p1.d
        vh.a_2.v(
            inputConnection,
            when (startAnchor) {
                endAnchor ->
                    layout.d
                topAnchor ->
                    endAnchor.f
                bottomAnchor ->
                    topAnchor.f
                baselineAnchor ->
                    layout.d
                centerAnchor ->
                    baselineAnchor.f
                leftAnchor ->
                    centerAnchor.f
                rightAnchor ->
                    layout.d
                widthAnchor ->
                    rightAnchor.f
                heightAnchor ->
                    widthAnchor.f
                else ->
                    layout.d
            },
            0.0f, 6
        )
        m8.b_2.r(
            p1.e,
            when (startAnchor) {
                // A match in the first row gives layout.e, and a match in a later row gives the g
                // field of the first reference of the row above. With no match the result is
                // rightAnchor.g.
                endAnchor, topAnchor, bottomAnchor ->
                    layout.e
                baselineAnchor, centerAnchor, leftAnchor ->
                    endAnchor.g
                rightAnchor, widthAnchor, heightAnchor ->
                    baselineAnchor.g
                else ->
                    rightAnchor.g
            },
            0.0f, 6
        )
    }
}
