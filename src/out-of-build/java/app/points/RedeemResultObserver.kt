package app.points

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observer for the point mall screen; [mode] 0 handles a boolean state change,
 * any other value handles a message.
 */
class RedeemResultObserver(
    private val fragment: PointMallFragment,
    private val mode: Int,
) : Observer<Any> {

    /**
     * Mode 0 expects a Boolean and any other mode a String. Both calls run on Dispatchers.IO in
     * the fragment's lifecycleScope, so they are cancelled when the fragment is destroyed.
     */
    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                val state = value as Boolean
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.onStateChanged(state)
                }
            }

            else -> {
                val message = value as String
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.toastRewardInfo(message)
                }
            }
        }
    }
}
