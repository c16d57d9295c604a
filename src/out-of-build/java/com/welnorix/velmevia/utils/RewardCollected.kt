package com.welnorix.velmevia.utils

import androidx.activity.ComponentActivity
import app.dispatch2.showSuccessTips
import com.welnorix.geniex.R

/**
 * The tip after a reward task's reward was collected: a plan ([toAccount] false) goes to the
 * user's assets, any other reward to the account.
 */
fun ComponentActivity.showRewardCollected(toAccount: Boolean) {
    showSuccessTips(
        getString(
            if (toAccount) R.string.velmevia_reward_collected_account else R.string.velmevia_successfully_collected4
        )
    )
}
