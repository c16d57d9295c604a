/*
 * Reads KYC settings and decides whether verification is needed before purchase or before use.
 */
package com.welnorix.geniex.core.api.response

data class Certification(
    //是否开启kyc
    val openKyc: Boolean,
    //是否跳过kyc
    val skipKyc: Boolean,
    //充值前还是使用前
    val positionList: List<String>?,
) {
    companion object {
        private const val USE = "FIRST_BEFORE_USE"
        private const val PURCHASE = "FIRST_BEFORE_PURCHASE"
    }

    /**
     * 充值前 需要认证
     */
    fun needKycBeforePay(): Boolean {
        // True only when skipKyc is false, openKyc is true and the list contains
        // FIRST_BEFORE_PURCHASE; a null or empty list gives false.
        return !skipKyc && openKyc && positionList != null && positionList.isNotEmpty() && positionList.contains(
            PURCHASE
        )
    }

    /**
     * 使用前 需要认证
     */
    fun needKycBeforeUse(): Boolean {
        // Same rule, checking FIRST_BEFORE_USE.
        return !skipKyc && openKyc && positionList != null && positionList.isNotEmpty() && positionList.contains(
            USE
        )
    }
}
