package com.galviza.gcd.sdk.http.req

/**
 * One phone-lock error: the step of the lock check that failed, the component's code and message
 * (both null when it gave no result), the device tag, the lock SDK's type and the user.
 */
data class OcPhoneLockErrorReqData(
    val errorStep: Int?,
    val errorCode: Int?,
    val errorMsg: String?,
    val deviceTag: String?,
    val lockSdkType: Int?,
    val userId: String?
)
