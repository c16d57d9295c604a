package app.velmevia.api

/**
 * The failure the shop calls raise.
 */
typealias VelmeviaException = ApiException
