package rechargeform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.executor.RechargeContent
import com.welnorix.geniex.core.api.response.PayTypeResponseItem

/** The top-up form in the form the top-up page's compiled step content calls it. */
object RechargeForm {

    /**
     * [RechargeContent] with the composer and the changed flags last: the option's [amount], its
     * bonus ([discount]) and their [total] in [currency], the payment methods, the e-mail and MoMo
     * number the chosen method needs (with their change callbacks) and the pay button
     * ([onRecharge], given the chosen method). A null [modifier] is the plain Modifier.
     */
    @JvmStatic
    fun Content(
        modifier: Modifier?,
        currency: String,
        amount: String?,
        discount: String?,
        total: String,
        payTypes: List<PayTypeResponseItem>,
        email: String,
        onEmailChange: (Any?) -> Unit,
        phone: String,
        onPhoneChange: (Any?) -> Unit,
        onRecharge: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            RechargeContent(
                modifier ?: Modifier,
                currency,
                amount,
                discount,
                total,
                payTypes,
                email,
                { onEmailChange(it) },
                phone,
                { onPhoneChange(it) },
                { onRecharge(it) },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
