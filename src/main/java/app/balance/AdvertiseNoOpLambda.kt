/*
 * A shared do-nothing callback that takes an advertise item and a string.
 */
package app.balance

import com.welnorix.geniex.core.api.response.AdvertiseItem

object AdvertiseNoOpLambda : Function2<AdvertiseItem, String, Unit> {
    override fun invoke(p0: AdvertiseItem, p1: String) = Unit
}
