/*
 * Request listing the SKUs to confirm, with an optional activity id and type.
 */
package com.welnorix.velmevia.api.request

data class SkuConfirmationRequest(
    val commoditySkuIdDtoList: List<SkuRequest>,
    val activityId: Long?,
    val activityType: String?
) : Request()
