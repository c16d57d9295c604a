package app.state

import app.account.ApiException

/**
 * Outcome of one request a screen waits on: [success], or the [error] it failed with (null when
 * the failure carries none).
 */
data class RequestResult(
    @JvmField val success: Boolean,
    @JvmField val error: ApiException? = null,
)
