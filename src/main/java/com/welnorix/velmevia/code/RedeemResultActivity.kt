package com.welnorix.velmevia.code

/**
 * The exchange-code result screen (/gotti/redeem/result, extra "code"): the screen that stands in
 * the tree as [ExchangeCommodityResultActivity].
 */
typealias RedeemResultActivity = ExchangeCommodityResultActivity
