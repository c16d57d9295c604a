/*
 * Adds SDK package, merchant id and SDK version to an otherwise unchanged login request.
 */
package com.welnorix.geniex.core.api.request

class SdkLoginRequest(
    val sdkPackage: String,
    val merchantId: String,
    val sdkVersion: Int,
    acc: String,
    pass: String,
    type: String,
    cc: String?,
    captcha: String?
) : LoginRequest(acc, pass, type, cc, captcha)
