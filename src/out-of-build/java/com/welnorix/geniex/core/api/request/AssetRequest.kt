/*
 * Paged asset request that adds current page and size, as decimal strings, to the base parameters.
 */
package com.welnorix.geniex.core.api.request

import java.util.HashMap

class AssetRequest(
    val current: Int,
    val size: Int
) : Request() {

    override fun toParams(): HashMap<String, String?> {
        val map = super.toParams()
        map["current"] = "$current"
        map["size"] = "$size"
        return map
    }
}
