package app.overlay

import android.animation.AnimatorSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.internal.DataPrefetcher
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.widget.FillInformationDialog

/**
 * The touch listeners the program builds, selected by [kind] (the merged group's other kinds, the
 * payment SDK's views and the page flipper, stand in TouchDispatcherUnreached):
 * - 7: the delivery form's note field scrolls itself while it holds more lines than it shows;
 * - 9: a touch on the main screen's shop tab image plays its press animation.
 * Neither consumes the event.
 */
class TouchDispatcher(val kind: Int, val target: Any) : View.OnTouchListener {

    /** dialog is not used; this is kind 7 with [b] as the target. */
    constructor(dialog: FillInformationDialog, b: DataPrefetcher) : this(7, b)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            7 -> {
                val form = target as DataPrefetcher
                if (v.id == R.id.et_note) {
                    val editText = form.etNote as EditText
                    if (editText.lineCount > editText.maxLines) {
                        // The parent is kept from intercepting until the finger lifts.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }

            else -> ((target as MainActivity).lazyValue.value as AnimatorSet).start()
        }
        return false
    }
}
