/*
 * Wraps a single non-null activity as the response's item.
 */
package com.welnorix.geniex.core.api.response

data class ActivityResponse(
    val item: ActivityList
)
