/*
 * Adds SDK package, merchant id and SDK version to an otherwise unchanged registration request.
 */
package com.welnorix.geniex.core.api.request

class SdkRegisterRequest(
    val sdkPackage: String,
    val merchantId: String,
    val sdkVersion: Int,
    account: String,
    pass: String,
    type: String,
    cc: String?,
    captcha: String?
) : RegisterRequest(account, pass, type, cc, captcha)
