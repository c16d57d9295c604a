package al

import app.dispatch2.toUi
import app.util3.ShopHeaderHelper
import app.velmevia.ui.RecordViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine bodies of this merged group that the program builds, picked by [kind] (the others
 * stand in app.balance.SuspendTask2Unreached, the group's decompiled copy): 2 loads the plan
 * history's recommendation into the records' view model (RecordViewModel.loadRecords). The
 * continuation argument is the caller's and is not kept.
 */
class w_2(
    private val flag: Boolean,
    private val input: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                val vm = input as RecordViewModel
                try {
                    // flag picks both the config type and the target: true goes to loadingState,
                    // false to errorState. A null config leaves both unchanged, and any error is
                    // swallowed.
                    val type = if (flag) "assetHisDp" else "assetHisAp"
                    val cfg = ShopHeaderHelper.getInstance().fetchRecommendConfig(type)
                    if (cfg != null) {
                        if (flag) {
                            vm.loadingState.value = cfg.toUi()
                        } else {
                            vm.errorState.value = cfg.toUi()
                        }
                    }
                } catch (_: Throwable) {
                }
            }
            else -> throw IllegalArgumentException("w_2 kind $kind is not built by the app")
        }
    }
}
