/*
 * Touch listener that routes each event by kind to a target object. Kinds 0 to 5 and the default
 * delegate to a handler of the target. Kinds 6 to 9 handle the event inline: page swiping, parent
 * interception for a note field, a double-tap timer, and starting an animation. The Boolean
 * returned tells Android whether the event was consumed.
 */
package app.overlay

import android.animation.AnimatorSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.dialog.LoadingConfig
import app.ui.dispatch.DataPrefetcher
import app.util3.ViewPagerHelper
import com.google.android.material.textfield.d_2
import com.transsion.widgetslib.flipper.FlipperLayout
import com.galviza.gcd.sdk.ui.view.BankSelectorView
import com.galviza.gcd.sdk.ui.view.CashierDeskItemView
import com.galviza.gcd.sdk.ui.view.InputView
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.ui.view.NumKeyboardView
import com.galviza.gcd.sdk.ui.view.paymethod.a_2
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.widget.FillInformationDialog

class TouchDispatcherUnreached constructor(val kind: Int, val target: Any) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> (target as GestureDetector).onTouchEvent(event)
            1 -> BankSelectorView.b(target as BankSelectorView, v, event)
            2 -> CashierDeskItemView.b(target as CashierDeskItemView, v, event)
            3 -> InputView.c(target as InputView, v, event)
            4 -> InputView2.c(target as InputView2, v, event)
            5 -> NumKeyboardView.a_2.a_3.c(
                target as NumKeyboardView.a_2.a_3,
                v,
                event
            )

            6 -> {
                val layout = target as FlipperLayout
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // K keeps the down x so the up event can tell a tap from a swipe.
                        layout.K = event.x
                    }

                    MotionEvent.ACTION_UP -> {
                        // A finger that ends at exactly the same x counts as a click and consumes
                        // the event.
                        if (layout.K == event.x) {
                            v.performClick()
                            return true
                        }

                        // swipe direction is mirrored in RTL layouts
                        if (LoadingConfig.isRtl()) {
                            // Example: with down x 300 and up x 100, RTL moves to index f - 1
                            // while LTR moves to f + 1.
                            if (layout.K > event.x) {
                                ViewPagerHelper.setCurrentItem(layout.a, layout.f - 1, true)
                            } else {
                                ViewPagerHelper.setCurrentItem(layout.a, layout.f + 1, true)
                            }
                        } else {
                            if (layout.K > event.x) {
                                ViewPagerHelper.setCurrentItem(layout.a, layout.f + 1, true)
                            } else {
                                ViewPagerHelper.setCurrentItem(layout.a, layout.f - 1, true)
                            }
                        }
                    }
                }
                // Kind 6 consumes every event, moves included.
                true
            }

            7 -> {
                val target = target as DataPrefetcher
                if (v.id == R.id.et_note) {
                    val editText = target.etNote as EditText
                    // Only a note with more lines than maxLines asks the parent to stop
                    // intercepting. On ACTION_UP the request is set and then released in the same
                    // call.
                    if (editText.lineCount > editText.maxLines) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) v.parent.requestDisallowInterceptTouchEvent(
                            false
                        )
                    }
                }
                // Returning false leaves the touch for the EditText to handle as well.
                false
            }
            8 -> {
                val target = target as d_2
                if (event.action == MotionEvent.ACTION_UP) {
                    val doubleClickInterval = System.currentTimeMillis() - target.o
                    // A gap over 300 ms, or a negative one after the clock moves back, clears m
                    // before t() runs; taps 200 ms apart leave m true from the previous tap.
                    if (doubleClickInterval < 0 || doubleClickInterval > 300) {
                        target.m = false
                    }
                    target.t()
                    target.m = true
                    target.o = System.currentTimeMillis()
                }
                false
            }
            // Starts the activity's lazily created AnimatorSet on every touch event and leaves the
            // event unconsumed.
            9 -> {
                ((target as MainActivity).lazyValue.value as AnimatorSet).start()
                false
            }
            else -> {
                a_2.b(target as a_2, v, event)
            }
        }
    }

    /**
     * Builds a kind 7 listener whose target is the DataPrefetcher.
     */
    constructor(dialog: FillInformationDialog, b: DataPrefetcher) : this(7, b)
}
