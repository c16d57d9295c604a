/*
 * Response body holding a single RewardRecord under the field item.
 */
package com.welnorix.geniex.core.api.response

data class RecallRecordResponse(
    val item: RewardRecord
)
