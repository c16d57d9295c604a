/*
 * Wraps a list of SKU entries; the list itself is non-null.
 */
package com.welnorix.geniex.core.api.response

data class MallSkuListDtoWrapper(
    var list: List<MallSkuListDto>
)
