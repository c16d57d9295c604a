/*
 * The kind value selects one of four bodies, and each body takes a composer as p0 and a change
 * bitmask as p1. Kind 0 lays out the balance screen: a constrained advertise banner, then a column
 * holding a text, a sized element and the loading view. Kinds 1 to 3 pass target, scope and action
 * on to other composables. Those three arguments are untyped and are cast per kind, so the
 * constructor must receive types that match the kind.
 */
package app.balance

import androidx.compose.ui.platform.AndroidComposeView
import com.welnorix.geniex.R
import app.util3.AdvertiseBanner
import app.util3.w9_2
import i1.f2_2
import i1.k2_2
import i1.l2_2
import l0.b2_2

@Suppress("UNCHECKED_CAST")
class BalanceScreenLambda(
    // Not used; only the second argument selects the case.
    flags: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val scope: Any?,
    @JvmField val action: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Reorders the arguments for callers that pass kind last, and fixes the unused flags at 0.
     */
    constructor(target: Any?, scope: Any?, action: Function<*>, kind: Int) : this(0, kind, target, scope, action)

    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
        0 -> {
            val composer = p0 as m1.q
            val changed = (p1 as Number).toInt()
            val scopeTyped = scope as e4.l_2
            // The body is skipped only when the low two bits equal 2 and composer.A() is true. For
            // example, changed 6 gives 6 and 3 = 2 and may skip, while changed 7 gives 3 and
            // always runs the body.
            if ((changed and 3) == 2 && composer.A()) {
                composer.R()
            } else {
                (target as m1.w0_2).setValue(Unit)
                // The value is saved before e() is called so that the check at the end can call
                // action if laying out changed scopeTyped.b.
                val previousHash = scopeTyped.b
                scopeTyped.e()
                composer.X(1253926167)
                val refs = scopeTyped.d().b as e4.l_2
                val adRef = refs.c()
                val columnRef = refs.c()
                // Each callback slot follows the same pattern. The value read with L() is used as
                // it is unless it equals the sentinel m1.l_2.a. In that case a shared instance is
                // written back with h0 and used, so later calls get the stored object.
                var constrainAd = composer.L()
                val empty = m1.l_2.a
                if (constrainAd === empty) {
                    constrainAd = BalanceLayoutLambda.constrainSpread
                    composer.h0(constrainAd)
                }
                val modifier = b2.o_2.b
                val adModifier = e4.l_2.b(modifier, adRef, constrainAd as Function1<Any?, Any?>)
                var onItem = composer.L()
                if (onItem === empty) {
                    onItem = AdvertiseNoOpLambda
                    composer.h0(onItem)
                }
                var primaryAction = composer.L()
                if (primaryAction === empty) {
                    primaryAction = AdvertiseActionLambda.primaryAction
                    composer.h0(primaryAction)
                }
                var secondaryAction = composer.L()
                if (secondaryAction === empty) {
                    secondaryAction = AdvertiseActionLambda.secondaryAction
                    composer.h0(secondaryAction)
                }
                AdvertiseBanner(
                    adModifier, null, null,
                    onItem as Function2<Any?, Any?, Any?>,
                    primaryAction as Function0<Any?>,
                    secondaryAction as Function0<Any?>,
                    composer, 224688
                )
                val adChanged = composer.f(adRef)
                var constrainColumn = composer.L()
                // This slot is also rebuilt when f(adRef) reports a change, because
                // RefConstraintLambda captures adRef.
                if (adChanged || constrainColumn === empty) {
                    constrainColumn = RefConstraintLambda(adRef, 0)
                    composer.h0(constrainColumn)
                }
                val columnModifier = e4.l_2.b(modifier, columnRef, constrainColumn as Function1<Any?, Any?>)
                val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
                val keyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = b2.a_2.c(columnModifier, composer)
                val factory = a3.g_2.b
                composer.a0()
                // composer.S chooses between k(factory) and k0(). Each m1.r call that follows then
                // pairs one value with its matching a3.g_2 key.
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                m1.r.A(measurePolicy, composer, a3.g_2.f)
                m1.r.A(localMap, composer, a3.g_2.e)
                m1.r.s(composer, keyHash, a3.g_2.g)
                m1.r.w(composer, a3.g_2.h)
                m1.r.A(materialized, composer, a3.g_2.d)
                f2_2.b(
                    w9_2.a(R.string.b_rechargeing_for_self, composer), null, 0L, null, 0L, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, (composer.j(l2_2.a) as k2_2).g, composer, 0, 0, 131070
                )
                l0.d_2.e(b2_2.d(modifier, 25), composer)
                var loadingFactory = composer.L()
                if (loadingFactory === empty) {
                    loadingFactory = BalanceLayoutLambda.loadingView
                    composer.h0(loadingFactory)
                }
                b4.j_2.a(loadingFactory as Function1<Any?, Any?>, b2_2.c(modifier, 1.0f), null, composer, 54, 4)
                composer.p(true)
                composer.p(false)
                if (scopeTyped.b != previousHash) {
                    m1.r.h(action as Function0<Any?>, composer)
                }
            }
            Unit
        }
        1 -> {
            val composer = p0 as m1.q
            val changed = (p1 as Number).toInt()
            // Passes changed and 1, plus whether the low two bits differ from 2, to O(). When O()
            // returns false, R() runs instead of the body.
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                b3.l1_2.a(target as AndroidComposeView, scope as b3.y0_2, action as Function2<Any?, Any?, Any?>, composer, 0)
            } else {
                composer.R()
            }
            Unit
        }
        2 -> {
            val composer = p0 as m1.q
            (p1 as Number).toInt()
            b3.l1_2.a(target as a3.y1_2, scope as b3.y0_2, action as Function2<Any?, Any?, Any?>, composer, m1.r.D(1))
            Unit
        }
        else -> {
            val composer = p0 as m1.q
            (p1 as Number).toInt()
            y2.x_2.a(target as b2.r, scope as u1.d_2, action as y2.o0_2, composer, m1.r.D(49))
            Unit
        }
    }
}
