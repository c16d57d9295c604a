package app.pay

import checkout.PaySummary
import com.welnorix.velmevia.api.response.OrderConfirmation

/** The checkout's price summary of a confirmed order, before any voucher is applied. */
fun toPaySummary(confirmation: OrderConfirmation): PaySummary = PaySummary.from(confirmation)
