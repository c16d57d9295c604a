/*
 * Applies one of 30 fixed blocks of links to a scope. invoke ties members of the scope to members
 * of refs, which is fixed at construction, or to those of scope.c, each with the margin written in
 * its block. Kinds 0 to 28 have their own block, and every other value, negative ones included,
 * runs the else block. Members d and f are always linked with vh.a_2.v and members e and g with
 * m8.b_2.r. Within each pair, a d member may be tied to an f reference or the other way round.
 * invoke changes nothing on the instance, so it can run again with another scope.
 */
package app.balance

// Constraint blocks for constrainAs, merged into one class; kind picks the block.
class ConstraintSetter(
    val refs: e4.f_2,
    val kind: Int
) : Function1<e4.e_2, Unit> {
    /**
     * In every call of vh.a_2.v and m8.b_2.r, the last argument is 4 where a margin is given and 6
     * where the margin is 0.0f; new links here follow the same pairing.
     */
    override fun invoke(scope: e4.e_2) {
        when (kind) {
            0 -> {
                // Blocks 0, 13 and the else block differ only in the margin from e to refs.g (24f,
                // 30f and 4f), and in that the else block makes no scope.a call.
                val dAnchor = scope.d
                val scopeRefs = scope.c
                vh.a_2.v(dAnchor, scopeRefs.d, 0.0f, 6)
                m8.b_2.r(scope.e, refs.g, 24f, 4)
                vh.a_2.v(scope.f, scopeRefs.f, 0.0f, 6)
                scope.a(e4.o_2("spread"))
            }
            1 -> {
                val fAnchor = scope.f
                vh.a_2.v(fAnchor, refs.f, 20f, 4)
                m8.b_2.r(scope.g, refs.g, 21f, 4)
            }
            2 -> {
                val dAnchor = scope.d
                vh.a_2.v(dAnchor, refs.d, 61f, 4)
                m8.b_2.r(scope.e, refs.e, 23f, 4)
            }
            3 -> {
                val fAnchor = scope.f
                vh.a_2.v(fAnchor, refs.f, 0.0f, 6)
                m8.b_2.r(scope.e, refs.e, 0.0f, 6)
            }
            4 -> {
                val dAnchor = scope.d
                vh.a_2.v(dAnchor, refs.d, 20f, 4)
                m8.b_2.r(scope.e, refs.e, 21f, 4)
            }
            5 -> {
                val dAnchor = scope.d
                vh.a_2.v(dAnchor, refs.d, 18f, 4)
                m8.b_2.r(scope.e, refs.e, 40f, 4)
            }
            6 -> {
                val dAnchor = scope.d
                // The only negative margin in the class: d sits -4f from refs.f.
                vh.a_2.v(dAnchor, refs.f, -4f, 4)
                m8.b_2.r(scope.e, refs.e, 5f, 4)
            }
            7 -> {
                // d is tied to refs.f but e to scope.c.e, so this block mixes both sources.
                vh.a_2.v(scope.d, refs.f, 0.0f, 6)
                m8.b_2.r(scope.e, scope.c.e, 0.0f, 6)
            }
            8 -> {
                val anchorE = scope.e
                // Blocks 8 and 15 are the same four links with zero margins, so changing one
                // leaves the other as it is.
                m8.b_2.r(anchorE, refs.e, 0.0f, 6)
                m8.b_2.r(scope.g, refs.g, 0.0f, 6)
                vh.a_2.v(scope.d, refs.d, 0.0f, 6)
                vh.a_2.v(scope.f, refs.f, 0.0f, 6)
            }
            9 -> {
                val dAnchor = scope.d
                vh.a_2.v(dAnchor, refs.d, 0.0f, 6)
                m8.b_2.r(scope.e, refs.g, 2f, 4)
            }
            10 -> {
                val dAnchor = scope.d
                vh.a_2.v(dAnchor, refs.f, 4f, 4)
                m8.b_2.r(scope.g, refs.g, 2f, 4)
            }
            11 -> {
                vh.a_2.v(scope.f, scope.c.f, 16f, 4)
                m8.b_2.r(scope.g, refs.g, 0.0f, 6)
            }
            12 -> {
                m8.b_2.r(scope.e, refs.g, 20f, 4)
            }
            13 -> {
                m8.b_2.r(scope.e, refs.g, 30f, 4)
                val dAnchor = scope.d
                val scopeRefs = scope.c
                vh.a_2.v(dAnchor, scopeRefs.d, 0.0f, 6)
                vh.a_2.v(scope.f, scopeRefs.f, 0.0f, 6)
                scope.a(e4.o_2("spread"))
            }
            14 -> {
                val dAnchor = scope.d
                val vertical = refs.f
                val margin = 12f
                // Blocks 14 and 19 are identical: d to refs.f and f to scope.c.f, both with margin
                // 12f, plus e to refs.e with no margin.
                vh.a_2.v(dAnchor, vertical, margin, 4)
                m8.b_2.r(scope.e, refs.e, 0.0f, 6)
                vh.a_2.v(scope.f, scope.c.f, margin, 4)
                scope.a(e4.o_2("spread"))
            }
            15 -> {
                val anchorE = scope.e
                m8.b_2.r(anchorE, refs.e, 0.0f, 6)
                m8.b_2.r(scope.g, refs.g, 0.0f, 6)
                vh.a_2.v(scope.d, refs.d, 0.0f, 6)
                vh.a_2.v(scope.f, refs.f, 0.0f, 6)
            }
            16 -> {
                val dAnchor = scope.d
                vh.a_2.v(dAnchor, refs.d, 0.0f, 6)
                m8.b_2.r(scope.g, refs.e, 8f, 4)
            }
            17 -> {
                val h = scope.h
                // Blocks 17, 20 and 26 to 28 start by passing scope.h and refs.h to u9.c_2.A, the
                // only use of h in the class.
                u9.c_2.A(h, refs.h)
                vh.a_2.v(scope.f, scope.c.f, 12f, 4)
            }
            18 -> {
                // Block 18 matches blocks 8 and 15 except for the 8f margin on d, and it stores
                // the wrapped "spread" value through the delegate in scope.j rather than calling
                // scope.a.
                val anchorE = scope.e
                m8.b_2.r(anchorE, refs.e, 0.0f, 6)
                m8.b_2.r(scope.g, refs.g, 0.0f, 6)
                vh.a_2.v(scope.d, refs.d, 8f, 4)
                vh.a_2.v(scope.f, refs.f, 0.0f, 6)
                val spread = e4.o_2("spread")
                // Writes the second delegated dimension of the scope
                scope.j.setValue(scope, e4.e_2.k[1], spread)
            }
            19 -> {
                val dAnchor = scope.d
                val vertical = refs.f
                val margin = 12f
                vh.a_2.v(dAnchor, vertical, margin, 4)
                m8.b_2.r(scope.e, refs.e, 0.0f, 6)
                vh.a_2.v(scope.f, scope.c.f, margin, 4)
                scope.a(e4.o_2("spread"))
            }
            20 -> {
                val h = scope.h
                u9.c_2.A(h, refs.h)
                // f is tied to refs.d here, the only link from an f member to a d reference.
                vh.a_2.v(scope.f, refs.d, 8f, 4)
            }
            21 -> {
                val dAnchor = scope.d
                vh.a_2.v(dAnchor, refs.d, 0.0f, 6)
                m8.b_2.r(scope.e, refs.e, 0.0f, 6)
            }
            22 -> {
                val fAnchor = scope.f
                val vertical = refs.f
                val margin = 4f
                vh.a_2.v(fAnchor, vertical, margin, 4)
                // The one local 4f margin goes to both links, so changing it moves both.
                m8.b_2.r(scope.e, refs.e, margin, 4)
            }
            23 -> {
                val anchorE = scope.e
                m8.b_2.r(anchorE, refs.g, 8f, 4)
                vh.a_2.v(scope.d, refs.d, 0.0f, 6)
                vh.a_2.v(scope.f, refs.f, 0.0f, 6)
                scope.a(e4.o_2("spread"))
            }
            24 -> {
                val dAnchor = scope.d
                vh.a_2.v(dAnchor, refs.f, 16f, 4)
                vh.a_2.v(scope.f, scope.c.f, 0.0f, 6)
                m8.b_2.r(scope.e, refs.e, 0.0f, 6)
                scope.a(e4.o_2("spread"))
            }
            25 -> {
                val dAnchor = scope.d
                vh.a_2.v(dAnchor, refs.d, 0.0f, 6)
                m8.b_2.r(scope.e, refs.g, 4f, 4)
            }
            26 -> {
                val h = scope.h
                u9.c_2.A(h, refs.h)
                vh.a_2.v(scope.d, refs.f, 4f, 4)
            }
            27 -> {
                val h = scope.h
                u9.c_2.A(h, refs.h)
                // Blocks 27 and 28 are identical, both placing d 6f from refs.f.
                vh.a_2.v(scope.d, refs.f, 6f, 4)
            }
            28 -> {
                val h = scope.h
                u9.c_2.A(h, refs.h)
                vh.a_2.v(scope.d, refs.f, 6f, 4)
            }
            else -> {
                m8.b_2.r(scope.e, refs.g, 4f, 4)
                val dAnchor = scope.d
                val scopeRefs = scope.c
                vh.a_2.v(dAnchor, scopeRefs.d, 0.0f, 6)
                vh.a_2.v(scope.f, scopeRefs.f, 0.0f, 6)
            }
        }
    }
}
