/*
 * Holds one mutable condition: a comparison type string and its content.
 */
package com.welnorix.geniex.core.api.response

data class Condition (
    var compareType : String? = null,
    var content : String? = null,
)
