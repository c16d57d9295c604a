/*
 * Runs a suspend block on behalf of a BaseViewModel, keeping its loading and error fields and,
 * when notifyStatus is set, publishing Status before and after. Kind 0 runs a plain block, turns
 * each failure except cancellation into an ApiException and always clears loading. Any other kind
 * runs the block with a CoroutineScope receiver, lets failures propagate and calls finishLoad only
 * when the scope completes normally.
 */
package app.list

import app.velmevia.api.ApiException
import app.account.ApiException as ServerException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class LoadLambda(private val kind: Int,
                 private val owner: BaseViewModel,
                 private val notifyStatus: Boolean,
                 private val block: Any) {
    suspend operator fun invoke() {
        if (kind == 0) {
            owner.loading = true
            owner.error = null
            try {
                if (notifyStatus) owner.status.value = Status()
                (block as suspend () -> Unit)()
            } catch (g: ApiException) {
                // Errors with code 100667414 are not kept.
                if (g.code != 100667414) {
                    owner.error = g
                }
            } catch (u: ServerException) {
                owner.error = ApiException(u.errorCode, u.message, u.cause)
            } catch (e: Exception) {
                // Cancellation is rethrown so it is not recorded as an error; finally still runs.
                if (e is CancellationException) throw e
                owner.error = ApiException(null, null)
            } finally {
                owner.loading = false
                if (notifyStatus) {
                    // err is null here on success.
                    owner.status.value = Status(false, owner.error)
                }
            }
        } else {
            owner.loading = true
            owner.error = null
            if (notifyStatus) {
                owner.status.value = Status()
            }
            // Waits for all children the block launches; on failure finishLoad is skipped and this
            // branch leaves loading true.
            coroutineScope {
                (block as suspend CoroutineScope.() -> Unit).invoke(this)
            }
            owner.finishLoad()
        }
    }

}
