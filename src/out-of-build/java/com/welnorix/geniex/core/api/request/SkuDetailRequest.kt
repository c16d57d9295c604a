/*
 * SKU detail request. skuId is always sent, and a null mallSkuId is sent as an empty string.
 */
package com.welnorix.geniex.core.api.request

import java.util.HashMap

class SkuDetailRequest(
    val skuId:Int,
    val mallSkuId:Long? = null
): Request() {

    override fun toParams(): HashMap<String, String?> {
        val map =super.toParams()
        map["skuId"] = skuId.toString()
        map["mallSkuId"] = mallSkuId?.toString() ?: ""
        return map
    }
}
