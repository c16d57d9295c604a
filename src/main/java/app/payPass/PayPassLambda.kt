package app.payPass

import com.welnorix.geniex.R

/**
 * Computations of the set-pay-password view model, picked by [kind]. Kind 3 (the one the view model
 * builds for tipResId) gives the hint under the title: the set tip in the first entry, the confirm
 * tip in the confirmation.
 */
class PayPassLambda(private val viewModel: PayPassViewModel, private val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        3 -> if (viewModel.step == PinPolicy.DEFAULT) {
            R.string.b_confirm_payment_password_tips
        } else {
            R.string.b_set_payment_password_tips
        }
        else -> throw IllegalArgumentException("PayPassLambda kind $kind is not built by the app")
    }
}
