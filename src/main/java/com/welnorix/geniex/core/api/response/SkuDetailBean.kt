/*
 * Wraps a single non-null SkuDetail under the field name item.
 */
package com.welnorix.geniex.core.api.response

data class SkuDetailBean (
    val item: SkuDetail
)
