/*
 * Holds one payment order's status fields; each check compares payStatus with a fixed string,
 * case-sensitively.
 */
package com.welnorix.geniex.core.api.response

data class PayInfo(val orderNo: String,
                   val payStatus: String,
                   val createTime: String,
                   val payTime: String,
                   val orderStatus: Int,
                   val orderType: Int,
                   val skyroamId: Int) {

    /**
     * A payStatus other than FAIL, PENDING or SUCCESS makes all three checks return false.
     */
    fun fail(): Boolean {
        return "FAIL" == payStatus
    }

    fun pending(): Boolean {
        return "PENDING" == payStatus
    }

    fun success(): Boolean {
        return "SUCCESS" == payStatus
    }
}
