/*
 * Routes incoming notify events. Events whose popup type is one of four popup kinds become a popup
 * on a background IO coroutine. All other events get a default source and go to NotifyHandler.
 * NotifyUtils gives Java callers null-tolerant entry points, and the three index checks throw
 * before any out-of-range access.
 */
package app.util3

import app.overlay.Logger2
import app.upgrade.HeaderHolder
import android.text.TextUtils
import com.welnorix.geniex.core.notify.NotifyEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

internal fun checkPositionIndex(index: Int, size: Int) {
    // Unlike the element check, index == size passes here: with size 3, index 3 is accepted as an
    // insertion point at the end.
    if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

internal fun checkRangeBounds(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $startIndex, toIndex: $endIndex, size: $size")
    }
    // This is reached only after both ends are known to lie within 0..size, so an inverted range
    // such as 4 to 2 throws IllegalArgumentException rather than an index error.
    if (startIndex > endIndex) {
        throw IllegalArgumentException("fromIndex: $startIndex > toIndex: $endIndex")
    }
}

fun NotifyEvent.dispatchNotifyEvent() {
    Logger2.logTagged("PushService", "copy NotifyEvent: $this")

    if (getEventBean()?.popupType == "topPopup"
        || getEventBean()?.popupType == "bottomPopup"
        || getEventBean()?.popupType == "centralPopup"
        || getEventBean()?.popupType == "customizePopup"
        ) {
        appContext()
        Logger2.logTagged("PushService", "handle notify push")
        GlobalScope.launch(Dispatchers.IO) { startPopupPoll(this@dispatchNotifyEvent) }
        return
    }

    if (TextUtils.isEmpty(from)) {
        this.from = "from_silver"
    }
    NotifyHandler.handle(this, null)
}

/** Hands a popup event to the push service, which shows it; nothing happens while it is not running. */
suspend fun startPopupPoll(event: NotifyEvent) {
    val popup = event.toPopup() ?: return
    HeaderHolder.instance?.showPopup(popup, false)
}

object NotifyUtils {
    @JvmStatic
    fun post(event: NotifyEvent?) {
        event?.dispatchNotifyEvent()
    }

    @JvmStatic
    fun dispatch(event: NotifyEvent?) = post(event)
}
