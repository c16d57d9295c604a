/*
 * Maps an integer kind to one of many small one-argument actions; invoke switches on kind on every
 * call. Most branches cast their argument only to check its type and then act on shared singletons
 * such as DialogManager, ToastUtils2 or IndicatorDot. The others build a value from the argument
 * or return a constant. A cast that fails throws ClassCastException before the branch acts, and
 * any kind not matched from 0 to 28 falls to the final branch.
 */
package app.ui2

import android.content.Context
import android.content.res.Resources
import app.home.DialogManager
import app.support2.ToastUtils2
import app.widget.IndicatorDot
import com.transsion.widgetslib.flipper.FlipperLayout
import com.welnorix.geniex.R

/** Small single-argument lambdas selected by [kind]. */
class DispatchLambda(
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val context = o as Context
                FlipperLayout(context, null, 14)
            }
            // Any Number is accepted for both entries, so a Long or Double is narrowed with
            // toInt(). A list with fewer than two elements throws IndexOutOfBoundsException.
            1 -> {
                val list = o as List<*>
                val index = (list[0] as Number).toInt()
                val offset = (list[1] as Number).toInt()
                o0.u_2(index, offset)
            }
            // The Int is only checked; the result is the same object whatever number comes in.
            2 -> {
                o as Int
                bp.v_2.a
            }
            3 -> {
                o as Int
                -1
            }
            4 -> {
                val config = o as ln.f_2
                ln.f_2.a(config)
                Unit
            }
            // Kinds 5 and 6 both return the negated Int, so 3 gives -3.
            5 -> -(o as Int)
            6 -> -(o as Int)
            // Unlike kind 1, the casts are strict: list[0] must already be an Int and list[1] a
            // Float, otherwise ClassCastException.
            7 -> {
                val list = o as List<*>
                val page = list[0] as Int
                val offsetFraction = list[1] as Float
                val pageCount = q0.b_2(0, list)
                q0.c_2(page, offsetFraction, pageCount)
            }
            // Returns the argument itself once it passes the cast.
            8 -> o as q8.h_2
            9 -> {
                o as ol.u_2
                Unit
            }
            // Only kind 10 calls reset after dismiss; kinds 11 to 20 dismiss only, and the
            // Boolean's value is never read.
            10 -> {
                o as Boolean
                val manager = DialogManager
                manager.dismiss()
                manager.reset()
                Unit
            }
            11 -> {
                o as Boolean
                DialogManager.dismiss()
                Unit
            }
            12 -> {
                o as Boolean
                DialogManager.dismiss()
                Unit
            }
            13 -> {
                o as Boolean
                DialogManager.dismiss()
                Unit
            }
            14 -> {
                o as Boolean
                DialogManager.dismiss()
                Unit
            }
            15 -> {
                o as Boolean
                DialogManager.dismiss()
                Unit
            }
            16 -> {
                o as Boolean
                DialogManager.dismiss()
                Unit
            }
            17 -> {
                o as Boolean
                DialogManager.dismiss()
                Unit
            }
            18 -> {
                o as Boolean
                DialogManager.dismiss()
                Unit
            }
            19 -> {
                o as Boolean
                DialogManager.dismiss()
                Unit
            }
            20 -> {
                o as Boolean
                DialogManager.dismiss()
                Unit
            }
            // The Boolean picks between two status codes: true sets 232 and false sets 0.
            21 -> {
                val enabled = o as Boolean
                if (enabled) {
                    DialogManager.setStatus(232)
                } else {
                    DialogManager.setStatus(0)
                }
                Unit
            }
            22 -> {
                o as Int
                b9.g_2.p(-200)
            }
            // Kinds 23, 24 and 25 run the same drawing call with identical arguments.
            23 -> {
                val scope = o as k2.d_2
                val color = IndicatorDot.color
                val radius = IndicatorDot.radius
                // The Long packs the radius's float bits into both 32-bit halves, so radius 1f
                // (bits 0x3F800000) gives 0x3F8000003F800000.
                k2.d_2.x0(
                    scope, color, radius,
                    (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL), null,
                    120
                )
                Unit
            }
            24 -> {
                val scope = o as k2.d_2
                val color = IndicatorDot.color
                val radius = IndicatorDot.radius
                k2.d_2.x0(
                    scope, color, radius,
                    (radius.toRawBits().toLong() shl 32) or (0xffffffffL and radius.toRawBits().toLong()), null,
                    120
                )
                Unit
            }
            25 -> {
                val scope = o as k2.d_2
                val color = IndicatorDot.color
                val radius = IndicatorDot.radius
                k2.d_2.x0(
                    scope, color, radius,
                    (radius.toRawBits().toLong() shl 32) or (0xffffffffL and radius.toRawBits().toLong()), null,
                    120
                )
                Unit
            }
            26 -> {
                o as Boolean
                // Failures while showing the toast are ignored
                try {
                    ToastUtils2.reset()
                    val text: CharSequence = try {
                        ToastUtils2.appContext.resources.getText(R.string.edit_fail)
                    } catch (e: Resources.NotFoundException) {
                        // If the string resource is missing, the numeric resource id is shown as
                        // decimal text instead.
                        R.string.edit_fail.toString()
                    }
                    ToastUtils2.show(text)
                } catch (e: Throwable) {
                }
                Unit
            }
            // Only checks that the argument is a String and does nothing else.
            27 -> {
                o as String
                Unit
            }
            28 -> {
                val receiver = o as i3.a0_2
                receiver.a(i3.v_2.e, Unit)
                Unit
            }
            else -> {
                o as m1.h0_2
                an.a_2.b.r("Captcha")
                d0.k1_2(2)
            }
        }
    }
}
