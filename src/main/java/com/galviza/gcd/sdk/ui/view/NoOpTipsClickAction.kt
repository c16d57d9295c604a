/*
 * Does nothing; it is the default tips click action for the earn layout.
 */
package com.galviza.gcd.sdk.ui.view

internal object NoOpTipsClickAction :()->Unit{
    override fun invoke() {

    }
}
