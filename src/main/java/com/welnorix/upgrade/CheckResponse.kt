/*
 * Holds a result code, a message and a Version payload.
 */
package com.welnorix.upgrade

internal data class CheckResponse(val code: Int, val message: String, val data: Version)
