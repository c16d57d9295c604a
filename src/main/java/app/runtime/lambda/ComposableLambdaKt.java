package app.runtime.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import composelambda.ComposableLambdas;

/** ComposableLambdaKt under the name the cleaned sources gave it: rememberLambda is rememberComposableLambda (tracked). */
public final class ComposableLambdaKt {

    private ComposableLambdaKt() {
    }

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdas.rememberLambda(key, block, composer);
    }
}
