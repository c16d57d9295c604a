package reward

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.claimNewActivityCoupon
import api.claimNewActivityDataBundle
import api.queryNewRegisterActivity
import api.queryRegisterActivity
import app.account.ApiException
import app.account2.LoadStatus
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.NewActivity
import com.welnorix.geniex.core.api.response.NewActivityResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The new-user gift page's state: the register activity (its gifts, DATA and COUPON, with their
 * claim state) and the claim of one gift. A first send joins the activity (the join answers with
 * it, as after a sign-up); a plain refresh queries it.
 */
class NewUserRewardViewModel(application: Application) : AndroidViewModel(application) {

    /** A value handed to the page once, so a recreated page does not act on it again. */
    class Event<T>(private val content: T) {
        private var handled = false

        /** The value the first time, null after that. */
        fun content(): T? {
            if (handled) return null
            handled = true
            return content
        }
    }

    /** What a claim gave, for the page's gift popup: the gift's picture and its text. */
    class ClaimedGift(val popupIcon: String?, val popupContent: String?)

    /** Compose state, so the page's gift list recomposes when a load ends. */
    private val activity = mutableStateOf<NewActivityResponse?>(null)
    private val claimed = MutableLiveData<Event<ClaimedGift>>()
    private val available = MutableLiveData<Event<Boolean>>()
    private val loadState = MutableLiveData<LoadStatus>()

    /** The gifts of the activity as last loaded (none before a load). */
    fun gifts(): List<NewActivity> = activity.value?.activityList.orEmpty()

    /** The gift a claim just gave. */
    fun activityDetail(): LiveData<Event<ClaimedGift>> = claimed

    /** True once a claim put a gift into the account (the activity is then joined again on the page's next start). */
    fun rewardAvailable(): LiveData<Event<Boolean>> = available

    /** The state of the loads: one LoadStatus as a load starts and one as it ends (with its failure, if any). */
    fun loginResult(): LiveData<LoadStatus> = loadState

    /** Loads the activity: with [firstSend] by joining it, otherwise by querying it. No activity for this user is a failure. */
    fun refresh(firstSend: Boolean = false) {
        loadState.value = LoadStatus()
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    if (firstSend) queryNewRegisterActivity() else queryRegisterActivity()
                } as NewActivityResponse? ?: throw ApiException("no data response", null)
                activity.value = response
                loadState.value = LoadStatus(false)
            } catch (e: ApiException) {
                loadState.value = LoadStatus(false, e)
            }
        }
    }

    /** Claims [gift] (a COUPON gift the coupon, a DATA gift the data bundle), then loads the activity again; a refusal is toasted. */
    fun claim(gift: NewActivity) {
        val coupon = gift.category == NewActivity.CATEGORY_COUPON
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    if (coupon) claimNewActivityCoupon() else claimNewActivityDataBundle()
                }
                val text = getApplication<Application>().getString(
                    if (coupon) R.string.new_user_gift_coupon_claimed else R.string.new_user_gift_data_claimed
                )
                claimed.value = Event(ClaimedGift(gift.image, text))
                available.value = Event(true)
                refresh()
            } catch (e: ApiException) {
                ToastUtils2.show(e.errorMessage)
            }
        }
    }
}
