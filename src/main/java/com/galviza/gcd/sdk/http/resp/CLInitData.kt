/*
 * Response payload carrying an optional apply identifier.
 */
package com.galviza.gcd.sdk.http.resp

data class CLInitData (
    val applyId : String?
)
