/*
 * Holds one page of Sku records plus paging counts from the API.
 */
package com.welnorix.velmevia.api.response

class SkuList(
    val current: Long,
    val pages: Long,
    val records: List<Sku>,
    val searchCount: Boolean,
    val size: Long,
    val total: Long,
)
