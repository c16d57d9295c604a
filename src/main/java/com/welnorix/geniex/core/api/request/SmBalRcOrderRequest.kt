/*
 * Describes a balance recharge order: payment, channel, config and specification ids, price and
 * currency, email, optional recharge user, activity and party fields, and a fixed payment version
 * of 1.
 */
package com.welnorix.geniex.core.api.request

import app.util3.PointExchangeScreens
class SmBalRcOrderRequest(
    private val paymentId: Long,
    private val paymentChannelId: Long,
    private val currency: String?,
    private val price: Double,
    private val configId: Long,
    private val specificationId: Long,
    private val email: String,
    private val rechargeUserId: String?,
    private val activityId: Long?,
    private val activityType: Int?,
    private val partyIdType: String?,
    private val partyId: String?
) : BalanceBaseRequest() {
    private val paymentVersion = 1
    /**
     * Read once from the system property when the request is built.
     */
    private val countryCode = PointExchangeScreens.getSystemProperty("persist.sys.oobe_country")
}
