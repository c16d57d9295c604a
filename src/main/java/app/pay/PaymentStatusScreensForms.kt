package app.pay

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.LiveData

/** The payment pages in the form the scaffold bodies' compiled content calls them: composer and changed flags last. */
object PaymentStatusScreens {

    /** [showQrCode]: the QR code page of a pending payment, [title] the price shown over the code. */
    @JvmStatic
    fun qrCode(pa: PaddingValues, title: String?, qrCodeData: LiveData<String?>, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { showQrCode(pa, title, qrCodeData) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    /** [showShopStateDialog]: the checkout's notice dialogs. */
    @JvmStatic
    fun showShopStateDialog(viewModel: PayViewModel, connectGeniex: Function0<*>, finish: Function0<*>, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { app.pay.showShopStateDialog(viewModel, { connectGeniex() }, { finish() }) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    /** [showCouponPage]: the checkout's coupon page (usable vouchers and those to collect). */
    @JvmStatic
    fun showCouponPage(viewModel: PayViewModel, onDone: Function0<*>, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { app.pay.showCouponPage(viewModel) { onDone() } }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
