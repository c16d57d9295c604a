package app.list2

import com.welnorix.geniex.core.api.response.AdvertiseItem

/**
 * Wraps an AdvertiseItem as a list item; MessagePushBinder casts its data to this type.
 */
data class MessagePush(val notice: AdvertiseItem)

/** The name the points list builds its notice row under. */
typealias MessagePushItem = MessagePush
