/*
 * Fits three callbacks into one Function1 by carrying a fixed flag. target and value are cast per
 * kind, so a mismatch throws ClassCastException. Kind 0 forwards flag and the item to a
 * two-argument function, and kind 1 hands flag to holder.a and holder.b and returns a new c_2. Any
 * other kind logs a failed request.
 */
package app.balance

import android.app.Dialog
import app.plan.h_2
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.DayilyRechargeConfigItem
import k.c_2
import k.e_2

// Callbacks that pass a flag on to their target; kind picks the callback.
class RechargeCallback(
    val target: Any?,
    val flag: Boolean,
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val fn = target as Function2<Boolean, DayilyRechargeConfigItem, Unit>
                val item = value as DayilyRechargeConfigItem
                fn.invoke(flag, item)
                return Unit
            }
            1 -> {
                val holder = target as e_2
                val scope = value as h_2
                holder.a.e(flag)
                holder.b.d(flag)
                return c_2(scope, holder)
            }
            else -> {
                val dialog = target as Dialog?
                val message = value as String?
                val debug = app.overlay.Logger2.enabled
                app.overlay.Logger2.i("upgrade", "onRequestFail: $message")
                if (dialog != null) {
                    dialog.dismiss()
                }
                // A true flag suppresses the toast; the dialog is dismissed in both cases.
                if (!flag) {
                    try {
                        // Any error while showing the toast is caught and dropped.
                        app.support2.ToastUtils2.ensureInit()
                        val text: CharSequence = try {
                            app.support2.ToastUtils2.context.getResources().getText(R.string.connect_error)
                        } catch (e: android.content.res.Resources.NotFoundException) {
                            // If the text resource is missing, the number of its resource id is
                            // shown as the text instead.
                            val resId = R.string.connect_error
                            resId.toString()
                        }
                        app.support2.ToastUtils2.show(text)
                    } catch (e: Throwable) {
                    }
                }
                return Unit
            }
        }
    }
}
