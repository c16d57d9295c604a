/*
 * Carries the phone and optional captcha for deleting an account.
 */
package com.welnorix.geniex.core.api.request

class DeleteAccountRequest(
    val phone: String,
    val captcha:String?
) : Request(true)
