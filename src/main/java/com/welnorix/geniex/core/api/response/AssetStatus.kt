/*
 * Wraps a status string; only the exact value "none" counts as unavailable.
 */
package com.welnorix.geniex.core.api.response

data class AssetStatus(val status: String) {

    fun isAvailable(): Boolean {
        return "none" != status
    }
}
