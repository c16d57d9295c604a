/*
 * Pairs a title with a mutable list of Sku entries.
 */
package com.welnorix.geniex.core.api.response

import java.util.ArrayList

data class SkuList(
    val title: String,
    val list: ArrayList<Sku>
)
