package app.account.ui

/**
 * A click of the sign-up form that changes the form's state, picked by [kind]; the form builds
 * kind 5, the terms check row's tap, which flips whether the user agreed to the terms.
 */
class FormStateAction(@JvmField val viewModel: InputViewModel, @JvmField val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            5 -> viewModel.checkedState.value = !viewModel.checkedState.value
            else -> throw IllegalArgumentException("FormStateAction kind $kind is not built by the app")
        }
    }
}
