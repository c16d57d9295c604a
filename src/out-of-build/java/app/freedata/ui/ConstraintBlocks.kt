/*
 * Thirteen shared constraint lambdas, one per kind from 0 to 12, are held in the companion and
 * dispatched through a single when. Kind 12 and any other unlisted value fall to the else branch.
 * Apart from kind 5, every branch casts its argument to e4.e_2 and takes parent from scope.c. It
 * then passes a field of the scope together with the same-named field of the parent to vh.a_2.v or
 * m8.b_2.r. Throughout, a 0.0f offset is always passed with 6 and a nonzero offset with 4.
 */
package app.freedata.ui

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView
import com.welnorix.geniex.R

/**
 * Blocks used with constrainAs, selected by [kind]; kind 5 instead creates a two-line ellipsized TextView.
 */
class ConstraintBlocksUnreached(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * A target of the wrong type fails at the as cast with ClassCastException, for example a
     * Context passed to any kind other than 5, or a scope passed to kind 5.
     */
    override fun invoke(target: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                m8.b_2.r(scope.g, parent.g, 0.0f, 6)
                m8.b_2.r(scope.e, parent.e, 0.0f, 6)
                Unit
            }

            1 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                val margin = 16f
                m8.b_2.r(scope.e, parent.e, margin, 4)
                vh.a_2.v(scope.d, parent.d, margin, 4)
                Unit
            }

            2 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                val margin = 16f
                vh.a_2.v(scope.f, parent.f, margin, 4)
                m8.b_2.r(scope.g, parent.g, margin, 4)
                Unit
            }

            // The only branch that uses the d, f and g fields together, zero on d and f and 26f on
            // g.
            3 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                vh.a_2.v(scope.d, parent.d, 0.0f, 6)
                vh.a_2.v(scope.f, parent.f, 0.0f, 6)
                m8.b_2.r(scope.g, parent.g, 26f, 4)
                Unit
            }

            4 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                m8.b_2.r(scope.e, parent.e, 0.0f, 6)
                m8.b_2.r(scope.g, parent.g, 0.0f, 6)
                vh.a_2.v(scope.d, parent.d, 16f, 4)
                Unit
            }

            // Returns a TextView rather than Unit; Context.getColor needs API level 23 or higher,
            // and setTextSize with a bare float is taken in scaled pixels.
            5 -> {
                val context = target as Context
                val view = TextView(context)
                view.setTextColor(context.getColor(R.color.md_theme_onSurface))
                view.textSize = 14f
                // A null typeface with Typeface.BOLD lets TextView use the default family in bold;
                // the extra line spacing is b9.g_2.n(4) converted to float, with a multiplier of
                // 1.
                view.setTypeface(null, Typeface.BOLD)
                view.setLineSpacing(b9.g_2.n(4).toFloat(), 1f)
                view.maxLines = 2
                view.ellipsize = TextUtils.TruncateAt.END
                view
            }

            // Same calls and offsets as kind 2, so endBottomMargin16 and endBottomInset16 behave
            // alike.
            6 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                val margin = 16f
                vh.a_2.v(scope.f, parent.f, margin, 4)
                m8.b_2.r(scope.g, parent.g, margin, 4)
                Unit
            }

            7 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                m8.b_2.r(scope.e, parent.e, 0.0f, 6)
                vh.a_2.v(scope.d, parent.d, 0.0f, 6)
                Unit
            }

            8 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                val margin = 16f
                vh.a_2.v(scope.d, parent.d, margin, 4)
                m8.b_2.r(scope.e, parent.e, margin, 4)
                Unit
            }

            // Same calls and offsets as kind 8, so startTopMargin16 and startTopInset16 behave
            // alike.
            9 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                val margin = 16f
                vh.a_2.v(scope.d, parent.d, margin, 4)
                m8.b_2.r(scope.e, parent.e, margin, 4)
                Unit
            }

            // The only branch with two different nonzero offsets: 16f on f and 14f on g.
            10 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                vh.a_2.v(scope.f, parent.f, 16f, 4)
                m8.b_2.r(scope.g, parent.g, 14f, 4)
                Unit
            }

            11 -> {
                val scope = target as e4.e_2
                val parent = scope.c
                vh.a_2.v(scope.d, parent.d, 0.0f, 6)
                vh.a_2.v(scope.f, parent.f, 0.0f, 6)
                Unit
            }

            else -> {
                val scope = target as e4.e_2
                val parent = scope.c
                vh.a_2.v(scope.d, parent.d, 0.0f, 6)
                vh.a_2.v(scope.f, parent.f, 0.0f, 6)
                Unit
            }
        }
    }

    /**
     * Each field holds one instance, created once and shared, for the kind it is given;
     * spanHorizontally uses 12 and so runs the else branch.
     */
    companion object {
        @JvmField
        val centerVertically = ConstraintBlocksUnreached(0)

        @JvmField
        val topStartMargin16 = ConstraintBlocksUnreached(1)

        @JvmField
        val endBottomMargin16 = ConstraintBlocksUnreached(2)

        @JvmField
        val centerHorizontallyBottom26 = ConstraintBlocksUnreached(3)

        @JvmField
        val centerVerticallyStart16 = ConstraintBlocksUnreached(4)

        @JvmField
        val ellipsizedTextView = ConstraintBlocksUnreached(5)

        @JvmField
        val endBottomInset16 = ConstraintBlocksUnreached(6)

        @JvmField
        val topStart = ConstraintBlocksUnreached(7)

        @JvmField
        val startTopMargin16 = ConstraintBlocksUnreached(8)

        @JvmField
        val startTopInset16 = ConstraintBlocksUnreached(9)

        @JvmField
        val endBottomMargin14 = ConstraintBlocksUnreached(10)

        @JvmField
        val centerHorizontally = ConstraintBlocksUnreached(11)

        @JvmField
        val spanHorizontally = ConstraintBlocksUnreached(12)
    }
}
