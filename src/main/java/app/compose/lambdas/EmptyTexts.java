package app.compose.lambdas;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.overlay.NetworkState;
import components.EmptyContentKt;

/**
 * The texts of an empty page of a screen ({@code context}), in the compiled form its content calls
 * them: while the device is offline they say so (components.EmptyContent's scene), otherwise the
 * screen's own texts are kept; a null subtitle leaves the screen's own.
 */
public final class EmptyTexts {

    private EmptyTexts() {
    }

    public static String titleText(Context context, String text, Composer composer) {
        return EmptyContentKt.emptyTitle(scene(), text, composer, 0);
    }

    public static String subText(Context context, Composer composer) {
        return EmptyContentKt.emptySubtitle(scene(), composer, 0);
    }

    public static String buttonText(Context context, String text, Composer composer) {
        return EmptyContentKt.emptyButtonText(scene(), text, composer, 0);
    }

    private static int scene() {
        return EmptyContentKt.emptyScene(NetworkState.hasInternet);
    }
}
