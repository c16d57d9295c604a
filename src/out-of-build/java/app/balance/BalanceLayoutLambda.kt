/*
 * The kind value picks the work: kinds 0 and 2 apply constraints to an e4.e_2 argument and return
 * Unit, and kind 1 inflates the loading layout from a Context. The companion keeps one shared
 * instance per kind, and any kind other than 0 or 1 takes the else branch.
 */
package app.balance

import android.content.Context
import android.view.LayoutInflater
import com.welnorix.geniex.R

class BalanceLayoutLambda(
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val constraints = p0 as e4.e_2
            val anchor = constraints.d
            val reference = constraints.c
            vh.a_2.v(anchor, reference.d, 0.0f, 6)
            // The value 15 here and 8 in the else branch, along with the order of the calls, are
            // the only differences between the two constraint cases.
            m8.b_2.r(constraints.e, reference.e, 15, 4)
            vh.a_2.v(constraints.f, reference.f, 0.0f, 6)
            constraints.a(e4.o_2("spread"))
            Unit
        }
        1 -> {
            val context = p0 as Context
            // Inflated with no parent and not attached, so the caller receives a detached view.
            LayoutInflater.from(context).inflate(R.layout.balance_home_loading, null, false)
        }
        else -> {
            val constraints = p0 as e4.e_2
            val anchor = constraints.d
            val reference = constraints.c
            vh.a_2.v(anchor, reference.d, 0.0f, 6)
            vh.a_2.v(constraints.f, reference.f, 0.0f, 6)
            m8.b_2.r(constraints.e, reference.e, 8, 4)
            constraints.a(e4.o_2("spread"))
            Unit
        }
    }

    companion object {
        @JvmField
        val constrainSpread = BalanceLayoutLambda(0)

        @JvmField
        val loadingView = BalanceLayoutLambda(1)

        @JvmField
        val constrainBottom = BalanceLayoutLambda(2)
    }
}
