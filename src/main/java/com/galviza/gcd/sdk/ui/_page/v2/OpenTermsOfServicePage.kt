package com.galviza.gcd.sdk.ui._page.v2

/**
 * Wraps a navigator call as a no-argument function that a link span can run.
 */
internal class OpenTermsOfServicePage(private val receiver: LoginV2Page.Navigator): Function0<Unit> {
    // Opens the "Terms of Service" H5 page
    override fun invoke() {
        receiver.jumpToH5TSAgreementPage()
    }
}
