/*
 * Open base request carrying phone and cc, extended by CodeVerifyRequest.
 */
package com.welnorix.geniex.core.api.request

open class SendSmsRequest(
    val phone: String,
    val cc: String,
) : Request()
