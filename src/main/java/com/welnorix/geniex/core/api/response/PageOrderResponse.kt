/*
 * Wraps an optional page of orders, defaulting item to null.
 */
package com.welnorix.geniex.core.api.response

data class PageOrderResponse(
	val item: PagerOrder? = null,
)
