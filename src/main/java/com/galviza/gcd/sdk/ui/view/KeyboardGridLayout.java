/*
 * Turns a grid of keypad views into a digit-entry source. Once a KeyClickListener is registered,
 * this layout becomes the click handler of the ten digit keys and the delete key, and routes each
 * click to the listener as either a delete event or the tapped key's text.
 */
package com.galviza.gcd.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.galviza.gcd.sdk.R;

public class KeyboardGridLayout extends GridLayout implements android.view.View.OnClickListener {

    public KeyClickListener keyListener;

    public KeyboardGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The delete key is recognised by its id. Every other wired key is cast to TextView, and
        // its displayed text, for example "7", is what the listener receives.
        if (viewId == R.id.digit_del) {
            if (keyListener != null) {
                keyListener.onDeleteClick();
            }
        } else {
            if (keyListener != null) {
                String keyText = ((TextView) v).getText().toString();
                keyListener.onDigitClick(keyText);
            }
        }
    }

    /**
     * The eleven key views must already be children, since each is looked up by id. Until this is
     * called, no key reacts to clicks. Calling it again replaces the listener and re-registers the
     * same click handlers.
     */
    public void setNumKeyboardClickListener(KeyClickListener keyListener) {
        this.keyListener = keyListener;
        findViewById(R.id.digit_0).setOnClickListener(this);
        findViewById(R.id.digit_1).setOnClickListener(this);
        findViewById(R.id.digit_2).setOnClickListener(this);
        findViewById(R.id.digit_3).setOnClickListener(this);
        findViewById(R.id.digit_4).setOnClickListener(this);
        findViewById(R.id.digit_5).setOnClickListener(this);
        findViewById(R.id.digit_6).setOnClickListener(this);
        findViewById(R.id.digit_7).setOnClickListener(this);
        findViewById(R.id.digit_8).setOnClickListener(this);
        findViewById(R.id.digit_9).setOnClickListener(this);
        findViewById(R.id.digit_del).setOnClickListener(this);
    }

    public interface KeyClickListener {
        void onDigitClick(String key);

        void onDeleteClick();
    }
}
