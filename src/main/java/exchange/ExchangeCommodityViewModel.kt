package exchange

import androidx.lifecycle.LiveData
import app.list.BaseViewModel
import app.list.Status
import app.velmevia.api.VelmeviaApi
import com.welnorix.velmevia.api.response.ExchangeCommodityDetail

/**
 * The exchange-code detail page (/gotti/redeem/detail): the commodity an exchange code gives, and
 * the state of its load.
 */
class ExchangeCommodityViewModel : BaseViewModel() {

    /** The code's commodity; null until a load succeeds. */
    var detail: ExchangeCommodityDetail? = null
        private set

    /** The load's state: loading while it runs, then its end with the failure, if any. */
    val state: LiveData<Status> get() = status

    /** Loads the commodity of the code [exchangeCodeId] / [code]. */
    fun load(exchangeCodeId: Long, code: String) {
        launch({ detail = VelmeviaApi.exchangeCommodityDetail(exchangeCodeId, code) })
    }
}

/** A failed load's message as a toast, unless [silent]. */
fun Status.handleError(silent: Boolean) {
    if (!silent) Status.handle(this)
}
