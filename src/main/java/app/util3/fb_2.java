package app.util3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.lifecycle.LiveData;

/** LiveDataAdapterKt under its R8 name: b is observeAsState (the value while observed, else null). */
public final class fb_2 {

    private fb_2() {
    }

    public static <T> State<T> b(LiveData<T> liveData, Composer composer) {
        return LiveDataAdapterKt.observeAsState(liveData, composer, 8);
    }
}
