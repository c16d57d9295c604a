/*
 * One page of Commodity records with current page, page count, size and total; records may be
 * null.
 */
package com.welnorix.velmevia.api.response

class CommodityList(
    val current: Long,
    val pages: Long,
    val records: List<Commodity>?,
    val searchCount: Boolean?,
    val size: Long,
    val total: Long,
)
