package app.lambdas

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model store owner through [producer]. Kinds 5 and 6 are the me tab's
 * fragment-scoped owners.
 */
class OwnerLambda(
    val kind: Int,
    val producer: Function0<Any>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return when (kind) {
            5, 6 -> producer.invoke() as ViewModelStoreOwner
            else -> producer.invoke() as ViewModelStoreOwner
        }
    }
}
