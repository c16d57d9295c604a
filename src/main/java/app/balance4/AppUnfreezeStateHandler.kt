package app.balance4

import com.welnorix.balance.UnfreezeBalActivity

/**
 * The unfreeze page's callback that the app builds: the password field's text goes to the page's
 * inputText. The page's other state callbacks stay in UnfreezeStateHandlerUnreached.
 */
class UnfreezeStateHandler(
    private val activity: UnfreezeBalActivity,
    @Suppress("UNUSED_PARAMETER") index: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        activity.inputText.value = p1 as String
    }
}
