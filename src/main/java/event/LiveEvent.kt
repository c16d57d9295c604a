package event

import androidx.lifecycle.MutableLiveData

/** An event the pay result page posts to its activity as text (an error to show, the page to leave). */
open class LiveEvent : MutableLiveData<String?>()
