/*
 * Provides a shared no-op callback for places that require a () -> Unit.
 */
package app.util4

object EmptyLambda : () -> Unit {
    override fun invoke() {}
}
