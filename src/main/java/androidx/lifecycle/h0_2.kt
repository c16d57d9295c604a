package androidx.lifecycle

/** MutableLiveData under its R8 name. */
typealias h0_2<T> = MutableLiveData<T>

/** LiveData.getValue under its R8 name. */
fun <T> LiveData<T>.d(): T? = value

/**
 * MutableLiveData.setValue under its R8 name (main thread only: its callers switch to Main first,
 * e.g. app/points/SurplusIntegralUpdater).
 */
fun <T> MutableLiveData<T>.g(value: T?) {
    setValue(value)
}

/**
 * MutableLiveData.postValue under its R8 name: the value reaches the observers on the main thread
 * (its callers run on IO, e.g. the coins page's loader under launchSignIn).
 */
fun <T> MutableLiveData<T>.h(value: T?) = postValue(value)
