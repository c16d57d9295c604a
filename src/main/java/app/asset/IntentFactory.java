package app.asset;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.overlay.Logger2;

/**
 * Small helpers the screens reach under one name (R8 had merged them): an Intent for a screen with
 * one int extra (the page to open), a string resource read inside its own replace group of a
 * composable in compiled form, a signed number and a tagged log line.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /** An Intent for cls carrying the int extra key = value (for example "page" = 1). */
    public static Intent create(Context context, Class<?> cls, String key, int value) {
        return new Intent(context, cls).putExtra(key, value);
    }

    public static Intent createIntent(Context context, Class<?> cls, String key, int value) {
        return create(context, cls, key, value);
    }

    /**
     * The string resource resId, read in a replace group of the given key, as the compiled form of
     * a composable's `stringResource(resId)` in one branch of an if.
     */
    public static String stringResource(Composer composer, int key, int resId, Composer groupComposer, boolean unused) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(resId, groupComposer, 0);
        composer.endReplaceGroup();
        return text;
    }

    public static String stringInGroup(Composer composer, int key, int resId, Composer groupComposer, boolean unused) {
        return stringResource(composer, key, resId, groupComposer, unused);
    }

    /** value with the sign prefix before a positive number: 12 gives "+12", 0 gives "0", -3 gives "-3". */
    public static String formatSigned(long value, String prefix) {
        return value > 0 ? prefix + value : String.valueOf(value);
    }

    /** Logs message followed by value under tag. */
    public static void logValue(int value, String message, String tag) {
        Logger2.INSTANCE.logTagged(tag, message + value);
    }
}
