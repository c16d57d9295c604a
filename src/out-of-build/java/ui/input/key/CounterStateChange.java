/*
 * Key-event helpers: keyFrom puts a key code in the upper 32 bits of a long over MetaNone, and the
 * two Modifier factories fill either the regular or the preview slot of a KeyEventNode.
 */
package ui.input.key;

import android.view.KeyEvent;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public abstract class CounterStateChange {
    public static final long keyFrom(int i) {
        return ((long) i) << 32 | (((long) DailyPushCount.MetaNone) & 4294967295L);
    }

    public static final long keyOf(KeyEvent keyEvent) {
        return keyFrom(keyEvent.getKeyCode());
    }

    public static final int keyEventType(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        if (action != 0) {
            // Android ACTION_DOWN (0) maps to 2, ACTION_UP (1) maps to 1, and any other action
            // maps to 0.
            return action != 1 ? 0 : 1;
        }
        return 2;
    }

    public static final Modifier onKeyEvent(Function1 function1) {
        return new KeyEventNode(function1, null);
    }

    public static final Modifier onKeyEventAppended(Modifier modifier, Function1 onPreview) {
        return modifier.then(new KeyEventNode(null, onPreview));
    }
}
