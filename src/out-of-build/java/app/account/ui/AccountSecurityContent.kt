/*
 * Account security screen content held in one function object, where index picks the body. Index 0
 * wraps a new index 1 instance in AppTheme. Index 1 passes an index 2 instance and a SlotBlock(19)
 * to i1.e1_2.a, each wrapped by u1.i_2.c with its own key. Index 2 draws a PageTopBar bound to the
 * activity. Index 3 and every higher index emit the same padded element, but only when the
 * activity reports no pay password (index 3) or an empty nickname (higher indexes). Every branch
 * runs its body only when composer.O accepts the changed bits and calls composer.R otherwise;
 * state is read from the activity on each call and nothing is kept here.
 */
package app.account.ui

import android.text.TextUtils
import app.blocks.SlotBlock
import app.theme.AppTheme
import app.widget.PageTopBar
import com.welnorix.geniex.account.AccountSecurityActivity

/**
 * Composable lambdas of the account security screen; [index] selects which one runs.
 */
class AccountSecurityContent(val activity: AccountSecurityActivity, val index: Int) : Function2<Any?, Any?, Unit> {
    /**
     * Every branch casts p1 to m1.q and p2 to Int, so a caller passing anything else fails with a
     * ClassCastException before any content is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Read once before the when but used only by index 3 and the branch for higher indexes,
        // which both build their padded element from it.
        val modifier = b2.o_2.b
        when (index) {
            0 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                // Runs the body unless the composer can skip it
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The nested content is a fresh AccountSecurityContent with index 1 and the
                    // same activity, so one instance built with index 0 reaches indexes 1 and 2
                    // through the bodies it creates.
                    AppTheme(
                        false,
                        u1.i_2.c(-156447455, AccountSecurityContent(activity, 1), composer),
                        composer,
                        48
                    )
                } else {
                    composer.R()
                }
            }
            1 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                // For changed = 2, the second argument is false and the first is 0; for changed =
                // 3, both are set, so the low bit and the 3-mask comparison decide together
                // whether the body runs.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val containerColor = i2.s_2.i
                    i1.e1_2.a(
                        null,
                        u1.i_2.c(-1770914843, AccountSecurityContent(activity, 2), composer),
                        null,
                        null,
                        null,
                        0,
                        containerColor,
                        0L,
                        null,
                        u1.i_2.c(-2123486672, SlotBlock(19, activity), composer),
                        composer,
                        806879280,
                        445
                    )
                } else {
                    composer.R()
                }
            }
            2 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    PageTopBar(null, null, null, 0L, activity, null, composer, 0, 47)
                } else {
                    composer.R()
                }
            }
            3 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(1 and changed, (changed and 3) != 2)) {
                    // The comparison is with false, so a null or true value both take the else
                    // path and only an explicit false shows the element.
                    if (activity.hasPayPasswordState.value == false) {
                        // Each side passes its own key to X, and both sides fall through to the
                        // single p(false) below, so every X call is paired with exactly one
                        // p(false).
                        composer.X(1442262134)
                        l0.d_2.e(
                            f0.n_2.e(
                                l0.b2_2.j(l0.d_2.y(modifier, 5, 16), 6),
                                (composer.j(i1.m_2.a) as i1.l_2).w,
                                t0.e_2.a(3)
                            ),
                            composer
                        )
                    } else {
                        composer.X(1437896590)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
            }
            else -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(1 and changed, (changed and 3) != 2)) {
                    // TextUtils.isEmpty is true for both null and "", so a missing nickname and an
                    // empty one both show the element; a non-String value in the state fails the
                    // cast.
                    if (TextUtils.isEmpty(activity.nickNameState.value as String?)) {
                        composer.X(-1751129316)
                        // Built the same way as the element in index 3, so a change to the padding
                        // or shape must be made in both places.
                        l0.d_2.e(
                            f0.n_2.e(
                                l0.b2_2.j(l0.d_2.y(modifier, 5, 16), 6),
                                (composer.j(i1.m_2.a) as i1.l_2).w,
                                t0.e_2.a(3)
                            ),
                            composer
                        )
                    } else {
                        composer.X(-1757423246)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
            }
        }
    }
}
