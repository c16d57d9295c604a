/*
 * Groups a nullable list of Condition entries under one type string.
 */
package com.welnorix.geniex.core.api.response

data class ConditionGroup (
    var conditions : List<Condition>? = null,
    var type : String? = null,
)
