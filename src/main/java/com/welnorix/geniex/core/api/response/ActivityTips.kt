/*
 * Holds a tips payload: an optional list of items, a status code and description text.
 */
package com.welnorix.geniex.core.api.response

data class ActivityTips(
    val items: List<String>? = null,
    val status: Int? = null,
    //描述
    val tips: String? = null,
)
