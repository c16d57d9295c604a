package hd

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData

/** LiveDataAdapterKt under this R8 name too (see app.util3.fb_2): b is observeAsState. */
object fb_2 {
    @JvmStatic
    fun <T> b(liveData: LiveData<T>, composer: Composer): State<T?> = app.util3.fb_2.b(liveData, composer)
}
