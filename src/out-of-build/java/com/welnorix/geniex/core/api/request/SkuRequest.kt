/*
 * Adds paging values to the base request map as decimal strings; the class is open, so subclasses
 * inherit this paging.
 */
package com.welnorix.geniex.core.api.request

import java.util.HashMap

/**
 * Without arguments this sends current=1 and size=200.
 */
open class SkuRequest(
    val current: Int = 1,
    val size: Int = 200
) : Request() {

    override fun toParams(): HashMap<String, String?> {
        val map = super.toParams()
        map["current"] = "$current"
        map["size"] = "$size"
        return map
    }
}
