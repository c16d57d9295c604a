package app.points

import androidx.lifecycle.MutableLiveData
import app.account2.AccountViewModel
import com.welnorix.geniex.core.api.response.PointDetail

/** The coins list (PointListActivity): the user's coin balance and the coins about to expire. */
class PointDetailViewModel : AccountViewModel() {

    val pointDetail = MutableLiveData<PointDetail.Item>()
}

/** Hands [value] to the observers on the main thread, from any thread. */
fun <T> MutableLiveData<T>.post(value: T) {
    postValue(value)
}
