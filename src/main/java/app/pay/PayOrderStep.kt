package app.pay

import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.PayType
import kotlin.coroutines.Continuation

/**
 * The pay step that the checkout launches when the order is submitted (PayViewModel.DismissPrompt):
 * pre-orders the skus with the checked pay type and creates the order (PayOrderCoroutine), with
 * [email] as the payer's e-mail or MoMo number. Without a checked pay type there is nothing to pay
 * with. The continuation argument is the caller's and is not kept.
 */
fun payOrder_Success(
    viewModel: PayViewModel,
    orderId: Long?,
    orderNo: String?,
    payType: PayType?,
    skuList: List<ConfirmSku>,
    email: String,
    continuation: Continuation<*>?,
): suspend () -> Any? = {
    if (payType != null) {
        PayOrderCoroutine(viewModel, orderId, orderNo, payType, skuList, email)()
    }
}
