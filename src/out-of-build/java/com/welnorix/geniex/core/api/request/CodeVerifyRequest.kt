/*
 * SendSmsRequest with phone and cc, plus a captcha value.
 */
package com.welnorix.geniex.core.api.request

class CodeVerifyRequest(
    phone: String,
    cc: String,
    val captcha: String,
) : SendSmsRequest(phone, cc)
