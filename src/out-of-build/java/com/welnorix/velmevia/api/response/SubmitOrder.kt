package com.welnorix.velmevia.api.response

/** The checkout's submitted order, as the pay page and its handlers name it. */
typealias SubmitOrder = SubmitOrderResponse
