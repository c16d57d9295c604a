package com.welnorix.velmevia.api.response

/**
 * The server's notify status (CAN_NOTIFY or CANNOT_NOTIFY) of one pushed record.
 */
data class RecordStatus(
    val recordNo: String?,
    val status: String?,
)
