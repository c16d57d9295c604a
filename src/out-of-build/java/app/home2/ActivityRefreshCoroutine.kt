/*
 * For kind 0, runs an API request on the IO dispatcher, shows any non-empty API error message as a
 * toast and rethrows it. After a successful request it re-tags the current activity response with
 * the DATA category. It then waits briefly, posts an update event and refreshes the surplus. Any
 * other kind reloads the view model.
 */
package app.home2

import api.ApiRequestCoroutine
import app.account.ApiException
import app.support2.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ActivityRefreshCoroutine(
    private val viewModel: FreeDataViewModel,
    private val kind: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            0 -> {
                try {
                    withContext(Dispatchers.IO, ApiRequestCoroutine(2, null, 16))
                } catch (e: ApiException) {
                    val message = e.errorMessage
                    if (message.length > 0) {
                        try {
                            ToastUtils2.show(message)
                        } catch (ex: Throwable) {
                            // a failing toast must not hide the original error
                        }
                    }
                    // Rethrowing ends the refresh here, so the activity state is left as it was
                    // after a failed request.
                    throw e
                }
                val activityResponse = viewModel.getActivityResponse()
                if (activityResponse != null) {
                    // A null copy leaves the existing activity state unchanged.
                    val copy = activityResponse.copyWithCategory("DATA")
                    if (copy != null) {
                        viewModel.activityState.value = copy
                    }
                }
                // The 100 ms pause falls between the state write and the update event, so
                // observers of the event run after the new state is set.
                delay(100)
                viewModel.activityUpdatedEvent.post(true)
                FreeDataViewModel.refreshSurplus(viewModel, true, false)
            }
            else -> FreeDataViewModel.reload(viewModel)
        }
    }
}
