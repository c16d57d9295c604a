package com.welnorix.velmevia.api.response

/**
 * The pay screens name the submit-order answer this way.
 */
typealias SubmitOrder = SubmitOrderResponse
