package app.recharge.ui

import androidx.lifecycle.MutableLiveData

/** Posts [value] to the page's observers from any thread (MutableLiveData.postValue). */
fun <T> MutableLiveData<T>.post(value: T) = postValue(value)
