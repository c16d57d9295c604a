package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The captcha page's second view model: it counts the new codes asked for on the page, so an
 * observer can redraw what depends on the current code.
 */
class ComposeChangedFlags : ViewModel() {

    private val requests = MutableLiveData(0)

    /** How many new codes were asked for while the page lives. */
    val refreshCount: LiveData<Int>
        get() = requests

    /** Notes that a new code was asked for. */
    fun refresh() {
        requests.value = (requests.value ?: 0) + 1
    }
}
