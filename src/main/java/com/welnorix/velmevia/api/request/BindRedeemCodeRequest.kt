/*
 * Request carrying only the redeem code to bind.
 */
package com.welnorix.velmevia.api.request

class BindRedeemCodeRequest(private val code:String) : Request()
