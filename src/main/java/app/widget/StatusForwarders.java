package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * The status block's composables (StatusViews.kt) in compiled form, for the Kotlin callers that
 * hold a composer.
 */
public final class StatusForwarders {

    private StatusForwarders() {
    }

    public static String statusMessage(boolean loading, String emptyText, Composer composer) {
        return StatusViewsKt.statusMessageText(loading, emptyText, composer, 0);
    }

    public static String statusHint(boolean loading, Composer composer) {
        return StatusViewsKt.statusHintText(loading, composer, 0);
    }

    public static String actionText(boolean offline, String defaultText, Composer composer) {
        return StatusViewsKt.statusActionText(offline, defaultText, composer, 0);
    }

    public static void statusView(Modifier modifier, String message, String hint, String action,
                                  Function0<kotlin.Unit> onClick, Composer composer, int changed, int defaults) {
        StatusViewsKt.StatusBlock(modifier, message, hint, action, onClick, composer, changed, defaults);
    }
}
