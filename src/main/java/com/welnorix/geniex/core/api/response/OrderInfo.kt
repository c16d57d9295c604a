/*
 * Models one order and derives status checks from orderStatus codes and ctype.
 */
package com.welnorix.geniex.core.api.response

data class OrderInfo(
	val skuId: Int? = null,
	val skuName: String? = null,
	val appIcon: String? = null,
	val orderId: Int,
	val orderStatus: Int,//1待支付 2充值中 3充值成功 4充值失败 5充值超时 6退款中 7退款成功
	val orderAmount: String? = null,
	val orderNo: String,
	val orderTime: String,
	val ctype: String? = null,
	val deleted: Int? = null,
	val imageUrl: String? = null,
	val payTime: String? = null,
	val payAmount: String? = null,
	val payProvider: String? = null,
	val mallClassId: Long? = null,
) {
	/**
	 * True for codes 2, 3, 6 and 7, so refunding or refunded orders still count as paid.
	 */
	val isPaid: Boolean
		get() = orderStatus == PAID || orderStatus == SUCCESS || orderStatus == REFUND || orderStatus == REFUNDING

	val isFail: Boolean
		get() = orderStatus == TIMEOUT || orderStatus == FAIL

	val isPending: Boolean
		get() = orderStatus == PENDING

	/**
	 * Only code 7: status 6 gives isPaid true but isRefund false.
	 */
	val isRefund: Boolean
		get() = orderStatus == REFUND

	/**
	 * Exact match; null or other-cased ctype gives false.
	 */
	val isGoodyBag: Boolean
		get() = "GROUP_COMMONDITY" == ctype

	companion object {
		//1待支付 2充值中 3充值成功 4充值失败 5充值超时 6退款中 7退款成功
		const val PENDING = 1
		const val PAID = 2
		const val SUCCESS = 3
		const val FAIL = 4
		const val TIMEOUT = 5
		const val REFUNDING = 6
		const val REFUND = 7
	}
}
