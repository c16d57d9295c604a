/*
 * One item of educational content: title, body text and image URL.
 */
package com.galviza.gcd.sdk.http.resp

data class OcEducateData(
    val title : String?,
    val content : String?,
    val imageUrl : String?
)
