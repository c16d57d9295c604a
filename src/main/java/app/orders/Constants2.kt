package app.orders

import app.dispatch2.splitDuration

/**
 * The end of an unpaid order's payment countdown (the finish action loadOrderDetail gives the
 * timer): no time is left, and the order is loaded again to show how it stands now.
 */
class Constants2(private val viewModel: OrderDetailViewModel, kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        viewModel.countdownState.value = splitDuration(0)
        val orderId = viewModel.orderId ?: return Unit
        return viewModel.launch({ viewModel.loadOrderDetail(orderId) }, false)
    }
}
