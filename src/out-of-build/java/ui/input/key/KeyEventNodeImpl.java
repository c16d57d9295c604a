/*
 * Dispatches Android key events to the stored functions, wrapping each event in
 * ui.input.key.KeyEvent; when no function is set it returns false.
 */
package ui.input.key;

import android.view.KeyEvent;

import app.ui.dispatch.q;

import kotlin.jvm.functions.Function1;

public final class KeyEventNodeImpl extends q implements KeyEventHandler {

    public Function1 onEvent;
    public Function1 onPreviewEvent;

    @Override
    public final boolean onPreviewKeyEvent(KeyEvent event) {
        Function1 handler = this.onPreviewEvent;
        if (handler != null) {
            // The function's result is cast to Boolean and unboxed, so the function must return a
            // non-null Boolean.
            return (Boolean) handler.invoke(new ui.input.key.KeyEvent(event));
        }
        return false;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        Function1 handler = this.onEvent;
        if (handler != null) {
            return (Boolean) handler.invoke(new ui.input.key.KeyEvent(event));
        }
        return false;
    }
}
