package fq;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** Dispatchers under its R8 name: a is Dispatchers.Main. */
public final class o_2 {

    private o_2() {
    }

    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
