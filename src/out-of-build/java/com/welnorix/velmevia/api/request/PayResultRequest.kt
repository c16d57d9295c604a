/*
 * Request for a payment result, identified by order number, with an optional pay style and
 * transaction id.
 */
package com.welnorix.velmevia.api.request

class PayResultRequest(
    private val orderNo: String,
    private val payStyle: String?,
    private val transId: String?
) : Request() {

    @Transient
    private val ignoreLoginStatus: Boolean = false

    /**
     * Adds orderNo to the base map, plus payStyle and transId only when they are non-null.
     * Example: payStyle null and transId set give the base entries plus orderNo and transId.
     */
    override fun toParamMap(): HashMap<String, String> {
        return super.toParamMap().apply {
            put("orderNo", orderNo)
            payStyle?.let {
                put("payStyle", it)
            }
            transId?.let {
                put("transId", it)
            }
        }
    }

}
