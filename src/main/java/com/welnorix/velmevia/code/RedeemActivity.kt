package com.welnorix.velmevia.code

/**
 * The exchange-code detail screen (/gotti/redeem/detail, extras "exchangeCodeId" and "code"):
 * the screen that stands in the tree as [ExchangeCommodityActivity].
 */
typealias RedeemActivity = ExchangeCommodityActivity
