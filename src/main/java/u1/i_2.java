package u1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import composelambda.ComposableLambdas;

/** ComposableLambdaKt under its R8 name: c is rememberComposableLambda (tracked). */
public final class i_2 {

    private i_2() {
    }

    public static ComposableLambda c(int key, Object block, Composer composer) {
        return ComposableLambdas.rememberLambda(key, block, composer);
    }
}
