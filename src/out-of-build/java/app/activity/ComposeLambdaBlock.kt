/*
 * Holds several callbacks in one class, with `kind` selecting the body and `first` and `second`
 * holding its captured values. Kind 0 asks a `GridSpanLookup` for the span of the item at the
 * index and wraps the result's `a` in a new `o0.b_2`. Kinds 1 and 3 emit a node that runs captured
 * content, kind 2 passes content to `f2_2.a`, and other kinds call a captured three-argument
 * function with a list. A wrong type in either captured field throws `ClassCastException` at its
 * cast.
 */
package app.activity

import app.grid.GridSpanLookup
import i1.d1_2
import i1.f2_2
import i1.k2_2
import l0.b2_2
import l0.o1_2
import l0.u1_2
import l0.y1_2

class ComposeLambdaBlock(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function2<Any, Int, Any> {
    override fun invoke(p1: Any, p2: Int): Any {
        when (kind) {
            0 -> {
                p1 as o0.q
                val index = p2
                // `second` must be the item list; an index past its end throws before the lookup
                // runs.
                val span = ((first as GridSpanLookup).invoke(p1, index, (second as List<*>)[index]) as o0.b_2).a
                return o0.b_2(span)
            }
            1 -> {
                p1 as m1.q
                val index = p2
                // The same bit check on the `Int` argument guards every composable kind; when it
                // fails, `R` is called and nothing is emitted.
                if (p1.O(index and 1, (index and 3) != 2)) {
                    val minWidth = i1.g_2.b
                    val minHeight = i1.g_2.c
                    // Builds the modifier from `b2.o_2.b` and the two `i1.g_2` values, then chains
                    // `first`, which must be an `o1_2`.
                    val modifier = l0.d_2.w(b2_2.a(b2.o_2.b, minWidth, minHeight), first as o1_2)
                    val arrangement = l0.j_2.e
                    val alignment = b2.d_2.k
                    val content = second as u1.d_2
                    val measurePolicy = u1_2.a(arrangement, alignment, p1, 54)
                    val compositeKeyHash = p1.T.hashCode()
                    val localMap = p1.l()
                    val nodeModifier = b2.a_2.c(modifier, p1)
                    val factory = a3.g_2.b
                    // Emits a layout node holding the content
                    p1.a0()
                    // `S` selects between passing `factory` to `k` and calling `k0`. The calls
                    // after it then each write one value, keyed by a different `a3.g_2` member.
                    if (p1.S) {
                        p1.k(factory)
                    } else {
                        p1.k0()
                    }
                    m1.r.A(measurePolicy, p1, a3.g_2.f)
                    m1.r.A(localMap, p1, a3.g_2.e)
                    val setKeyHash = a3.g_2.g
                    // The key hash is written only when `S` is set or `L` returns something
                    // different, so an unchanged hash skips the write.
                    if (p1.S || p1.L() != compositeKeyHash) {
                        e1.o_2.o(compositeKeyHash, p1, compositeKeyHash, setKeyHash)
                    }
                    m1.r.A(nodeModifier, p1, a3.g_2.d)
                    // The content receives `y1_2.a` as its first argument and 6 as its last, and
                    // the `p(true)` call that follows pairs with `a0` above.
                    content.invoke(y1_2.a, p1, 6)
                    p1.p(true)
                } else {
                    p1.R()
                }
                return Unit
            }
            2 -> {
                p1 as m1.q
                val index = p2
                if (p1.O(index and 1, (index and 3) != 2)) {
                    // `first` must be a `k2_2`, whose `j` field is passed with `second` as the
                    // content.
                    f2_2.a((first as k2_2).j, second as u1.d_2, p1, 0)
                } else {
                    p1.R()
                }
                return Unit
            }
            3 -> {
                p1 as m1.q
                val index = p2
                if (p1.O(index and 1, (index and 3) != 2)) {
                    // Kind 3 follows kind 1's steps with different pieces: a measure policy from
                    // `l0.p_2.d`, the bare `b2.o_2.b` modifier, and the captured `d1_2` scope
                    // passed to the content in place of `y1_2.a`.
                    val content = first as u1.d_2
                    val scope = second as d1_2
                    val measurePolicy = l0.p_2.d(b2.d_2.a, false)
                    val compositeKeyHash = p1.T.hashCode()
                    val localMap = p1.l()
                    val nodeModifier = b2.a_2.c(b2.o_2.b, p1)
                    val factory = a3.g_2.b
                    // Emits a layout node holding the content
                    p1.a0()
                    if (p1.S) {
                        p1.k(factory)
                    } else {
                        p1.k0()
                    }
                    m1.r.A(measurePolicy, p1, a3.g_2.f)
                    m1.r.A(localMap, p1, a3.g_2.e)
                    val setKeyHash = a3.g_2.g
                    if (p1.S || p1.L() != compositeKeyHash) {
                        e1.o_2.o(compositeKeyHash, p1, compositeKeyHash, setKeyHash)
                    }
                    m1.r.A(nodeModifier, p1, a3.g_2.d)
                    content.invoke(scope, p1, 6)
                    p1.p(true)
                } else {
                    p1.R()
                }
                return Unit
            }
            else -> {
                p1 as m1.q
                val index = p2
                // `first` is called with `second` cast to `ArrayList`, the composer and 0.
                if (p1.O(index and 1, (index and 3) != 2)) {
                    (first as (Any?, Any?, Any?) -> Any?)(second as ArrayList<*>, p1, 0)
                } else {
                    p1.R()
                }
                return Unit
            }
        }
    }
}
