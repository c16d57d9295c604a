/*
 * Records in app config that the guide has been shown, then asks the provider to show the
 * introduce step.
 */
package com.welnorix.geniex.home

import config.AppConfig

internal class GuideDismissAction(
    private val provider: TrialProvider
) : () -> Unit {
    override fun invoke() {
        AppConfig.getInstance().setGuideShown(true)
        provider.showIntroduceFrom()
    }
}
