/*
 * Describes one tag; isSku is true only when relationType equals the exact, case-sensitive string
 * SKU.
 */
package com.welnorix.velmevia.api.response

class CategoryTag(
    val id: Long,
    val relationType: String,
    val sort: Int,
    val tagName: String,
    val tagType: String
) {
    val isSku: Boolean
        get() = "SKU" == relationType
}
