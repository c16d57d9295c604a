package app.balance

class ShakeAnimator(
    private val sp: d0.c_2,
    private val layoutDirectionAlias: Int,
) {

    // Variant 0 wiggles between -15 and 15 and pauses; the others pulse between 6 and 0.
    suspend fun invoke(items: aq.w_2) {
        when (layoutDirectionAlias) {
            0 -> {
                // The condition is checked again only after all five moves and the pause, so the
                // current wiggle always finishes.
                while (aq.z_2.v(items)) {
                    sp.c(-15.0f, d0.d_2.p(100, 2, d0.x_2.a))
                    sp.c(15.0f, d0.d_2.p(100, 2, d0.x_2.a))
                    sp.c(-15.0f, d0.d_2.p(100, 2, d0.x_2.a))
                    sp.c(15.0f, d0.d_2.p(100, 2, d0.x_2.a))
                    sp.c(0.0f, d0.d_2.p(100, 2, d0.x_2.a))
                    aq.z_2.l(600L)
                }
            }
            else -> {
                // There is no pause here, so each pulse restarts as soon as the value returns to
                // 0.
                while (aq.z_2.v(items)) {
                    sp.c(6.0f, d0.d_2.p(600, 6, null))
                    sp.c(0.0f, d0.d_2.p(600, 6, null))
                }
            }
        }
    }
}
