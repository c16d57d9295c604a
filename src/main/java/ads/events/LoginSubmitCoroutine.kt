package ads.events

import app.account.ui.LoginUiModel
import app.push.updateUserInfo
import app.support.UserSession
import state.BooleanState
import storage.getInstance
import kotlin.coroutines.Continuation

/**
 * The account form requests of the merged suspend group that the app builds, by [kind]: 8 saves
 * the NIN form (NIN, first name (emailInput), middle and last name, gender; app.push's updateUserInfo) and, once the
 * server took it, sets them in UserSession and posts a true event on [LoginUiModel.pendingResult]
 * (the NIN page then says so and closes). The continuation is the caller's and is not kept.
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
                // The session holds the saved NIN and names, as saveLogin does (the account pages read them).
                UserSession.nin = uiModel.nin.value
                UserSession.firstName = uiModel.emailInput.value
                UserSession.middleName = uiModel.middleName.value
                UserSession.lastName = uiModel.lastName.value
                getInstance().putString("u_nin", UserSession.nin)
                getInstance().putString("u_first_name", UserSession.firstName)
                getInstance().putString("u_middle_name", UserSession.middleName)
                getInstance().putString("u_last_name", UserSession.lastName)
                uiModel.pendingResult.postValue(BooleanState(true))
            }

            else -> throw IllegalArgumentException("LoginSubmitCoroutine kind $kind")
        }
    }
}
