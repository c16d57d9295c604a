/*
 * One two-argument function that does ten unrelated jobs, picked by the invoke index, with
 * constructor holding the object each job works on and p1 and p2 cast to that job's types. Cases
 * 0, 2 and 8 build content for the points state, two tabs and a balance details top bar, and 1
 * passes a PageModel on. Case 3 finds a character match, and 4 to 6 return text from a state, a
 * classification label or an action title. Case 7 merges change sets into a pending reference, and
 * any other index labels a balance history tab.
 */
package app.points

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import app.compose.TopBars
import app.model.PageModel
import app.tabs.SelectTabAction
import app.tabs.TabLabels
import app.tabs.TabSelectionState
import app.theme.AppTheme
import app.ui.ScreenCallback
import com.welnorix.balance.history.BalanceDetailsActivity
import com.welnorix.balance.history.BalanceHistroyActivity
import com.welnorix.commonui.widget.TabTextView
import com.welnorix.geniex.R

class PointsUiLambda(
    private val invoke: Int,
    private val constructor: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes the index to 1 with model as the captured value; the second argument is not used.
     */
    constructor(model: PageModel, ignored: Int) : this(1, model)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (invoke) {
            0 -> {
                val state = constructor as PointsScreenState
                val composer = p1 as m1.q
                val changed = p2 as Int
                // changed = 3 gives O(1, true) and changed = 2 gives O(0, false); when O returns
                // false, only composer.R() runs.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    var remembered = composer.L()
                    // A PointsStateSelector is built only when L() returns m1.l_2.a, and is then
                    // passed to h0; otherwise the value from L() is reused.
                    if (remembered === m1.l_2.a) {
                        remembered = m1.r.p(PointsStateSelector(state, 0))
                        composer.h0(remembered)
                    }
                    val derived = remembered as m1.r2_2
                    AppTheme.wrap(false, u1.i_2.c(2049817830, ScreenCallback(4, state, derived), composer), composer, 48)
                } else {
                    composer.R()
                }
                return Unit
            }
            1 -> {
                val model = constructor as PageModel
                val composer = p1 as m1.q
                hd.bb_2.a(model, composer, m1.r.D(1))
                return Unit
            }
            2 -> {
                val tabState = constructor as TabSelectionState
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val firstSelected = tabState.selectedIndex() == 0
                    val firstChanged = composer.h(tabState)
                    var firstClick = composer.L()
                    // Each click action is rebuilt when h(tabState) returns true or L() returns
                    // m1.l_2.a; the first tab selects index 0 and the second index 1.
                    if (firstChanged || firstClick === m1.l_2.a) {
                        firstClick = SelectTabAction(tabState, 0)
                        composer.h0(firstClick)
                    }
                    i1.v1.b(firstSelected, firstClick as () -> Unit, null, false, TabLabels.first, 0L, 0L, composer, 24576)
                    val secondSelected = tabState.selectedIndex() == 1
                    val secondChanged = composer.h(tabState)
                    var secondClick = composer.L()
                    if (secondChanged || secondClick === m1.l_2.a) {
                        secondClick = SelectTabAction(tabState, 1)
                        composer.h0(secondClick)
                    }
                    i1.v1.b(secondSelected, secondClick as () -> Unit, null, false, TabLabels.second, 0L, 0L, composer, 24576)
                } else {
                    composer.R()
                }
                return Unit
            }
            3 -> {
                val chars = constructor as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // The search is case-sensitive and starts at startIndex: chars ['a', 'b'] in
                // "xxbxa" from 1 give Pair(2, 1), where 1 is the length of the single matched
                // char; no match returns null.
                val index = sequence.indexOfAny(chars, startIndex, false)
                return if (index < 0) {
                    null
                } else {
                    Pair(index, 1)
                }
            }
            4 -> {
                val state = constructor as x0.d_2
                val composer = p1 as m1.q
                // X and p(false) bracket the read of state.b, which is returned unchanged.
                composer.X(666084174)
                val text = state.b
                composer.p(false)
                return text
            }
            5 -> {
                val classification = constructor as TextClassification
                val composer = p1 as m1.q
                composer.X(950061013)
                val label: CharSequence? = classification.label
                // A null label becomes the text "null", since toString on a nullable value returns
                // that string.
                val text = label.toString()
                composer.p(false)
                return text
            }
            6 -> {
                val action = constructor as RemoteAction
                val composer = p1 as m1.q
                composer.X(-1376593684)
                val text = action.title.toString()
                composer.p(false)
                return text
            }
            7 -> {
                val observer = constructor as z1.q
                val changes = p1 as Set<*>
                val pending = observer.b
                while (true) {
                    val old = pending.get()
                    // A null pending value is replaced by changes as they are; a Set is combined
                    // with changes by hd.o0_2.k and a List by bp.n_2.Q, while any other value
                    // reports an error and throws.
                    val updated: Collection<*> = when (old) {
                        null -> changes
                        is Set<*> -> hd.o0_2.k(arrayOf(old, changes)) as Collection<*>
                        is List<*> -> bp.n_2.Q(old, hd.o0_2.j(changes) as Iterable<*>)
                        else -> {
                            m1.s_2.b("Unexpected notification")
                            throw androidx.fragment.app.d0_2()
                        }
                    }
                    // compareAndSet is retried while pending still holds old; if another thread
                    // replaced it, the outer loop rebuilds updated from the new value. After a
                    // successful swap, observer.a gets xp.i_2(7, observer) only when observer.b()
                    // returns true.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            if (observer.b()) {
                                observer.a.invoke(xp.i_2(7, observer))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            8 -> {
                val activity = constructor as BalanceDetailsActivity
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // As in case 0, this runs only when O accepts changed; the title comes from
                    // the transaction detail string resource, and activity is passed along.
                    TopBars.TopBar(null, hd.w9_2.a(R.string.b_transaction_detail_title, composer), null, 0L, activity, null, composer, 0, 45)
                } else {
                    composer.R()
                }
                return Unit
            }
            else -> {
                val activity = constructor as BalanceHistroyActivity
                val tab = p1 as com.transsion.widgetslib.widget.tablayout.c_2
                val position = p2 as Int
                // Position 1 gets the recharge label, while position 0 and every other position
                // get the expense label; every index outside 0 to 8 reaches this case.
                tab.b(
                    if (position != 0) {
                        if (position != 1) {
                            activity.resources.getString(R.string.b_transaction_history_type_expense)
                        } else {
                            activity.resources.getString(R.string.b_transaction_history_type_recharge)
                        }
                    } else {
                        activity.resources.getString(R.string.b_transaction_history_type_expense)
                    }
                )
                tab.a(TabTextView(activity, 0, 14))
                return Unit
            }
        }
    }
}
