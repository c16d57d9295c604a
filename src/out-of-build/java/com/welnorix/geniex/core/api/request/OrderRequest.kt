/*
 * Order submission fields. nickName is not passed in but is read from the user session when the
 * request is constructed.
 */
package com.welnorix.geniex.core.api.request

import app.support.UserSession

 class OrderRequest(
    val payType: String,
    val skuDtos: List<SkuDto>,
    val selectCurrency: String,
    val batchPriceId: Int?,
    val email:String?,
     val mallSkuId: Long?,
     val activityType: String? = null,
     val activityId:Long? = null,
) : Request() {
    val nickName = UserSession.nickname
}
