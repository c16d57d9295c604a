package app.dispatch2

import androidx.lifecycle.MutableLiveData

/** Live data for a list screen's state: events set on the main thread, the total count posted by a page load. */
class CouponListLiveData : MutableLiveData<Any?>() {
    fun set(value: Any?) = setValue(value)

    /** Called from the page loader's thread with the total number of items. */
    fun updateTotal(total: Any?) = postValue(total)
}
