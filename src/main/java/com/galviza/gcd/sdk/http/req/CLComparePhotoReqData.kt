/*
 * Holds the fields for one photo request; userId, if omitted, is read from ConfigCenter.get() at
 * each construction.
 */
package com.galviza.gcd.sdk.http.req

import com.galviza.gcd.sdk.config.ConfigCenter

data class CLComparePhotoReqData(
    val applyId: String?, val filePath: String?, val product: String?,
    val takePhotoOperateType: String?,
    val userId: String? = ConfigCenter.get().userId
)
