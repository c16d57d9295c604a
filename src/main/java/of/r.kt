package of

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** ViewModelProviderImpl (internal to the library) as the ViewModelProvider it serves. */
typealias r = ViewModelProvider

/** ViewModelProviderImpl.getViewModel(modelClass, key) under its R8 name. */
@Suppress("UNCHECKED_CAST")
fun ViewModelProvider.s(modelClass: KClass<*>, key: String): ViewModel = get(key, modelClass as KClass<ViewModel>)
