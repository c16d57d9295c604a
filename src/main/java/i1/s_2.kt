package i1

import android.content.Context
import android.view.View
import androidx.compose.runtime.State
import app.list.Status
import com.welnorix.velmevia.widget.EmptyView

/**
 * A view factory of the order detail's compiled body (R8's merged class; the kind the app builds):
 * 4, the error view of the failed load whose status [state] holds, with the error's message.
 */
class s_2(private val state: State<*>, private val kind: Int) : (Context) -> View {
    override fun invoke(context: Context): View = when (kind) {
        4 -> EmptyView(context, null).apply {
            (state.value as Status?)?.err?.message?.let { setMsg(it) }
            refresh()
        }

        else -> throw IllegalArgumentException("s_2: kind $kind is not built by the app")
    }
}
