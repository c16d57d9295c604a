/*
 * A zero-argument supplier over a Compose State whose caseIndex chooses what it returns. Case 0
 * opens the main screen at page 0 when the state is false, through the current activity or else
 * the application context. Cases 1 to 5 return the value cast to its type. Cases 6 and 7 map a 0–1
 * fraction onto a 0.849–1 scale, and case 6 negates it. Case 8 shows bottom sheet 8 when the value
 * is 2, and any other case returns the value as a Float.
 */
package app.velmevia.ui

import android.content.Intent
import androidx.compose.runtime.State
import app.util3.ShopHeaderHelper
import app.support.SupportNavigator

class SwitchSupplier(
    private val state: State<*>,
    private val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                if (!(state.value as Boolean)) {
                    val context = SupportNavigator.app
                    val targetActivity = SupportNavigator.map["/app/main"]
                        ?: throw IllegalArgumentException("path not found")
                    Intent(context, targetActivity).run {
                        addFlags(603979776)
                        putExtra("command", "start")
                        putExtra("page", 0)
                        // runCatching swallows failures to start the activity from either context.
                        kotlin.runCatching {
                            // Prefer the current activity; fall back to the application context in a new task
                            ShopHeaderHelper.getInstance()
                                .currentActivity()?.startActivity(this)
                                ?: run {
                                    addFlags(268435456)
                                    context.startActivity(this)
                                }
                        }
                    }
                }
                return Unit

            }

            1 -> {
                return state.value as h2.b_2
            }

            2 -> {
                return state.value as h2.b_2
            }

            3 -> {
                return state.value as String
            }

            4 -> {
                return state.value as String
            }

            5 -> {
                return state.value as String
            }

            6 -> {
                // A value of 0 gives -(1 × 0.151 + 0.849) = -1.0, and a value of 1 gives -0.849.
                return -((1 - (state.value as Number).toFloat()).times(0.15100002f) + 0.849f)
            }

            7 -> {
                // A value of 0 gives 0.849, and a value of 1 gives 0.151 + 0.849, which is 1.0 in
                // float.
                return ((state.value as Number).toFloat().times(0.15100002f) + 0.849f)
            }

            8 -> {
                // toInt truncates, so any value from 2.0 up to just under 3 opens the sheet.
                if ((state.value as Number).toInt() == 2)
                    SupportNavigator.showBottomSheet(8)
                return Unit
            }

            else -> {
                return (state.value as Number).toFloat()
            }
        }
    }

}
