package ads.events

import app.account.ui.LoginUiModel
import app.push.updateUserInfo
import state.BooleanState
import kotlin.coroutines.Continuation

/**
 * The account form requests of the merged suspend group that the app builds, by [kind]: 8 saves
 * the NIN form (NIN, first name (emailInput), middle and last name, gender; app.push's updateUserInfo) and, once the
 * server took it, posts a true event on [LoginUiModel.pendingResult] (the NIN page then says so
 * and closes). The continuation is the caller's and is not kept.
 */
class LoginSubmitCoroutine(
    private val uiModel: LoginUiModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            8 -> {
                updateUserInfo(
                    uiModel.nin.value,
                    uiModel.emailInput.value,
                    uiModel.middleName.value,
                    uiModel.lastName.value,
                    uiModel.gender.value == true,
                )
                uiModel.pendingResult.postValue(BooleanState(true))
            }

            else -> throw IllegalArgumentException("LoginSubmitCoroutine kind $kind")
        }
    }
}
