package app.home4

import app.notify.NotifyEventFactory
import com.welnorix.geniex.core.notify.NotifyEvent

/**
 * An event that carries only its source and its data (NotifyEventFactory.createNotifyEvent), as
 * the banners build it; an item without content sends empty data.
 */
fun NotifyEvent.Companion.create(from: String, data: String?): NotifyEvent =
    NotifyEventFactory.createNotifyEvent(from, data ?: "")
