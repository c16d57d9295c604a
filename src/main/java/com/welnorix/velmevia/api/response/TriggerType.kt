/*
 * Groups trigger state names as compile-time string constants in a companion object.
 */
package com.welnorix.velmevia.api.response

class TriggerType {
    companion object {
        const val PENDING = "PENDING"
        /** 待支付 */
        const val NO_PAY = "NO_PAY"
        /** 已取消 */
        const val CANCEL = "CANCEL"
    }
}
