package com.welnorix.velmevia.coupon

/**
 * The products a voucher applies to (/gotti/coupon/commodity, extras "recordId", "sourceId" and
 * "sourceType"): the screen that stands in the tree as
 * [com.welnorix.velmevia.code.VoucherCommodityActivity].
 */
typealias ApplicableSkuListActivity = com.welnorix.velmevia.code.VoucherCommodityActivity
