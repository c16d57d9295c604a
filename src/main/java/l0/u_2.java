package l0;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;

/** BoxScopeInstance under its R8 name (a is the instance; its align is the extension l0.a). */
public final class u_2 {

    private u_2() {
    }

    public static final BoxScope a = BoxScopeInstance.INSTANCE;
}
