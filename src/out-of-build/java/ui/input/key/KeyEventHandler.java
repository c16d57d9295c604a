/*
 * Two boolean key hooks over an Android KeyEvent: a preview hook and a regular one.
 */
package ui.input.key;

import android.view.KeyEvent;

import app.internal.j_2;

public interface KeyEventHandler extends j_2 {
    boolean onPreviewKeyEvent(KeyEvent event);

    boolean onKeyEvent(KeyEvent event);
}
