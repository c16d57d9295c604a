/*
 * Hosts a view-based item inside Compose and checks index, position and range arguments, building
 * messages with StringFormat.lenientFormat. HostViewModel keeps the FrameLayout created by
 * AndroidView in state, so a LaunchedEffect can pass it to item.show once it exists. The checks
 * throw IndexOutOfBoundsException with a message naming the bad bound, or IllegalArgumentException
 * when the size itself is negative.
 */
package app.util3

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import model.ContentItem
import java.lang.IndexOutOfBoundsException

@Composable
fun HostViewModel(viewModel: ViewModel, item: ContentItem) {
    // Starts as null. The factory below fills it, which changes the effect keys and reruns the
    // effect with a real container.
    var host by remember { mutableStateOf<ViewGroup?>(null) }
    LaunchedEffect(host, item) {
        host?.let { container -> item.show(viewModel, container) }
    }
    AndroidView(
        factory = { context -> FrameLayout(context).also { host = it } },
        modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp)
    )
}

object ComposeHelper {
    @JvmStatic
    fun checkIndex(index: Int, size: Int) {
        // Valid indices run from 0 to size - 1. For index 5 and size 3 the message reads "index
        // (5) must be less than size (3)".
        if (index in 0 until size) return
        val message = if (index >= 0) {
            if (size < 0) throw IllegalArgumentException("negative size: $size")
            StringFormat.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            StringFormat.lenientFormat("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    @JvmStatic
    fun checkPosition(index: Int, size: Int) {
        // Unlike checkIndex, index == size passes, so with size 3 the positions 0 to 3 are
        // accepted.
        if (index !in 0..size) throw IndexOutOfBoundsException(badPositionMessage("index", index, size))
    }

    @JvmStatic
    fun checkRangeBounds(start: Int, end: Int, size: Int) {
        // Start is reported before end. For example, start 4, end 2 and size 5 pass both bound
        // tests, so the message says that end is less than start.
        if (start !in 0..end || end > size) {
            throw IndexOutOfBoundsException(
                when {
                    start !in 0..size -> badPositionMessage("start index", start, size)
                    end !in 0..size -> badPositionMessage("end index", end, size)
                    else -> StringFormat.lenientFormat(
                        "end index (%s) must not be less than start index (%s)", end, start)
                }
            )
        }
    }

    @JvmStatic
    fun badPositionMessage(desc: String, index: Int, size: Int): String {
        // A negative index is reported before size is checked, so a negative size raises
        // IllegalArgumentException only for a non-negative index.
        return if (index < 0) {
            StringFormat.lenientFormat("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            StringFormat
                .lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }
}
