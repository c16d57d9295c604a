/*
 * Provides a shared no-argument callback whose invocation does nothing.
 */
package com.welnorix.balance.home

object NoOpAction : () -> Unit {
    override fun invoke() { run() }
    private fun run() = Unit
}
