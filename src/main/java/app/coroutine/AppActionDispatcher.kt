package app.coroutine

import androidx.lifecycle.lifecycleScope
import com.transsion.widgetsbottomsheet.bottomsheet.OSPageView
import com.welnorix.geniex.widget.BottomSheet
import kotlinx.coroutines.launch

/**
 * The one-argument actions of the shared dispatcher that the app builds, selected by [id], on the
 * captured value: 15 sets the title of the sheet page in [capture] to the string resource given;
 * 16 runs the step given of the intro sheet in [capture]. The other kinds stand in
 * ActionDispatcherUnreached.
 */
class ActionDispatcher(@JvmField val id: Int, @JvmField val capture: Any?) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (id) {
            15 -> {
                val view = capture as OSPageView
                view.g(arg as Int)
            }
            16 -> {
                val sheet = capture as BottomSheet
                val page = arg as Int
                sheet.lifecycleScope.launch(block = app.balance.TaskCoroutine(page, sheet, 1))
            }
            else -> throw IllegalArgumentException("ActionDispatcher id $id")
        }
        return Unit
    }
}
