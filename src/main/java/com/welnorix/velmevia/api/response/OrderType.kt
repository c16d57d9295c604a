/*
 * Holds the two order-type string constants, BUY and BUY_AGAIN.
 */
package com.welnorix.velmevia.api.response

class OrderType {
    companion object {
        const val BUY = "BUY"
        const val BUY_AGAIN = "BUY_AGAIN"
    }
}
