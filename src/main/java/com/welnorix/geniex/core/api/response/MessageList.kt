/*
 * Holds one page of message records plus paging counters, all nullable.
 */
package com.welnorix.geniex.core.api.response

data class MessageList(
    var current: Int? = null,
    var pages: Int? = null,
    var records: List<MessageEntity2>? = null,
    var searchCount: Boolean? = null,
    var size: Int? = null,
    var total: Int? = null
)
