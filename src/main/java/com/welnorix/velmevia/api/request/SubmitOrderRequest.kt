/*
 * Submits an order by number with optional email and party fields, adding the session sid as
 * payUserId and payment version 1.
 */
package com.welnorix.velmevia.api.request

import app.support.UserSession

class SubmitOrderRequest(
    private val orderNo: String,
    private val email:String?,
    private val partyIdType:String?,
    private val partyId: String?
) : Request() {
    /**
     * Read from UserSession when the request object is built, not when it is sent.
     */
    private val payUserId = UserSession.instance.sid
    private val paymentVersion = 1

    @Transient
    private val ignoreLoginStatus: Boolean = false
}
