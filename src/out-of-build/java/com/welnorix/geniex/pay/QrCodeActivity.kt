/*
 * Queries the recharge status of an order on the IO dispatcher and finishes the QR-code payment
 * page on the main thread once it should close.
 */
package com.welnorix.geniex.pay

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.RechargeRepository

@Route(path = "/shop/pay/code")
class QrCodeActivity : com.welnorix.velmevia.pay.QrCodeActivity() {

    override fun getPayResult(orderNo: String) {
        // Checks the order status and closes this page when required
        lifecycleScope.launch(Dispatchers.IO) {
            // runCatching swallows any query failure, so a failed lookup leaves the page open.
            runCatching {
                val result = RechargeRepository.getInstance().queryRechargeStatus(orderNo)

                withContext(Dispatchers.Main) {
                    // When shouldClose() returns true, the page finishes whatever the order status
                    // is.
                    if (shouldClose()) {
                        finish()
                    } else {
                        // A null result counts as status 0, so only statuses above 1, such as 2,
                        // finish the page.
                        val payStatusId = result?.payStatus ?: 0
                        if (payStatusId > 1) {
                            finish()
                        }
                    }
                }
            }
        }
    }

}
