package f6

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import android.view.View

/**
 * LocalViewModelStoreOwner's composition local under its R8 name (a). The library keeps the local
 * private; a value provided for it names it, so it is read from there.
 */
object b_2 {

    @JvmField
    val a: CompositionLocal<ViewModelStoreOwner?> = LocalViewModelStoreOwner.provides(object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }).compositionLocal
}

/** AndroidCompositionLocals_androidKt (a file facade Kotlin cannot name) under R8's member names: f is LocalView. */
object AndroidLocals {

    @JvmField
    val f: CompositionLocal<View> = LocalView
}
