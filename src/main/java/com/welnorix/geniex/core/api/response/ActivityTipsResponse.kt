/*
 * Wraps exactly one non-null ActivityTips as the response's item.
 */
package com.welnorix.geniex.core.api.response

data class ActivityTipsResponse(
    val item: ActivityTips,
)
