package i8

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ViewModelProvider.Companion under its R8 name: j is create(owner, factory, extras) with the
 * defaults its mask names (bit 1 factory, bit 2 extras: the owner's own).
 */
object e_2 {

    @JvmStatic
    fun j(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, mask: Int): ViewModelProvider {
        return if (mask and 2 != 0 || factory == null) {
            ViewModelProvider.create(owner)
        } else {
            ViewModelProvider.create(owner, factory)
        }
    }
}
