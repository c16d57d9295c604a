/*
 * Returns the activity's view-model store on each call, where a store-producing function is
 * expected.
 */
package com.welnorix.balance.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreGetter(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
