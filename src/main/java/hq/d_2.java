package hq;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Dispatchers under its R8 name: c is Dispatchers.IO. */
public final class d_2 {

    private d_2() {
    }

    public static final CoroutineDispatcher c = Dispatchers.getIO();
}
