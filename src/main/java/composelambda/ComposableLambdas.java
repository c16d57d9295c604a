package composelambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** The remembered composable lambdas the coin mall's Java screens pass as slot content. */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** The block as a tracked composable lambda, remembered in the composition under key. */
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
