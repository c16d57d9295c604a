/*
 * Holds the SKU fields for a request, built from either a Sku or a ConfirmSku. Unlike the other
 * requests, it does not extend Request. skuCount is always 1.
 */
package com.welnorix.velmevia.api.request

import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.Sku

class SkuRequest(
    private val commodityId: Long?,
    private val skuId: Long?,
    private val commodityCategoryId: Long?,
    private val size: String?,
    private val give: Boolean?
) {
    private val skuCount = 1

    companion object {

        fun fromSku(sku: Sku): SkuRequest {
            return SkuRequest(
                commodityId =  sku.commodityId,
                skuId = sku.skuId,
                commodityCategoryId = sku.commodityCategoryId,
                size = sku.size,
                give = sku.give
            )
        }

        /**
         * ConfirmSku supplies only the SKU id and its send flag, which becomes give; every other
         * field stays null.
         */
        fun fromConfirmSku(sku: ConfirmSku): SkuRequest {
            return SkuRequest(
                commodityId = null,
                skuId = sku.skuId,
                commodityCategoryId = null,
                size = null,
                give = sku.send
            )
        }

    }


}
