package app.compose.lambdas

/**
 * Capture-free callbacks picked by [kind]. 23 is the gift dialog's dismiss request on the balance
 * tab: it leaves the dialog open, so only the dialog's own buttons close it (they clear the
 * view model's flag).
 */
class SharedAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        check(kind == 23) { "SharedAction: kind $kind is not built by the app" }
    }
}
