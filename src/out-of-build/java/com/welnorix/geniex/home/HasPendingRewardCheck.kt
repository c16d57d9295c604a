/*
 * Returns true only when reward info exists and the provider reports that not all of it has been
 * claimed.
 */
package com.welnorix.geniex.home

internal class HasPendingRewardCheck(
    private val provider: TrialProvider
) : () -> Boolean {
    override fun invoke(): Boolean {
        val data = provider.newUserRewardVm.rewardInfo()
        return data != null && !provider.checkAllClaimed(data)
    }
}
