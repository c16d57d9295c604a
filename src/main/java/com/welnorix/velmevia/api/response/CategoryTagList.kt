/*
 * Wraps a non-null list of CategoryTag entries, which may be empty.
 */
package com.welnorix.velmevia.api.response

class CategoryTagList(
    val list: List<CategoryTag>
)
