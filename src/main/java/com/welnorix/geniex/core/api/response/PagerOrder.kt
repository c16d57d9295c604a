/*
 * One page of order records plus nullable paging counters, defaulting null.
 */
package com.welnorix.geniex.core.api.response

data class PagerOrder(
	val records: List<OrderInfo>? = null,
	val total: Int? = null,
	val size: Int? = null,
	val current: Int? = null,
	val searchCount: Boolean? = null,
	val pages: Int? = null,
)
