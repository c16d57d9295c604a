/*
 * Wraps an API response's tool list, which may be null rather than empty.
 */
package com.welnorix.geniex.core.api.response

data class Tools(
    val list: List<Tool>?
)
