package app.coroutine

import ads.events.execute
import app.traffic.Repository
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.core.util.ConfigDatabase_Impl

/**
 * The actions of the shared runner that the app builds, selected by [caseId]: 4 runs the
 * [input] Runnable; 7 claims the reward of the ad just watched on the watch-ad page in [input];
 * 27 makes the profile repository of the ConfigDatabase_Impl in [input].
 * The other cases stand in ActionRunnerUnreached.
 */
class ActionRunner(
    private val caseId: Int,
    private val input: Any
) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        4 -> (input as Runnable).run()

        7 -> with(input as WatchAdRewardFlowActivity) {
            val model = viewModel
            model.execute(ForceSignIn(model, null, 0), false)
            Unit
        }

        27 -> Repository(input as ConfigDatabase_Impl)

        else -> throw IllegalArgumentException("ActionRunner case $caseId")
    }
}
