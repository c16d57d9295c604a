package sm

import androidx.compose.runtime.Composer
import app.util3.showTimeBox

/** The restart of a countdown box (kind 5): redraws it with its label and number. */
class s_2(@JvmField val label: String, @JvmField val changed: Int, @JvmField val kind: Int, @JvmField val number: String) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        showTimeBox(label, number, p1 as Composer, m1.r.D(changed or 1))
        return Unit
    }
}
