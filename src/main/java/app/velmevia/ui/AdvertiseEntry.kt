/*
 * Pairs a Boolean flag with one AdvertiseItem; both are read-only properties set at construction.
 */
package app.velmevia.ui

import com.welnorix.geniex.core.api.response.AdvertiseItem

class AdvertiseEntry(
    val flag: Boolean,
    val data: AdvertiseItem
)
