/*
 * Request carrying an order number; ignoreLoginStatus is JVM-transient, so field-based serializers
 * skip it.
 */
package com.welnorix.velmevia.api.request

class OrderDetailRequest(
    private val orderNo: String
) : Request() {
    @Transient
    private val ignoreLoginStatus: Boolean = false
}
