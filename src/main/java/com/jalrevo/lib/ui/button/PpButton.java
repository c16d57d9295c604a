package com.jalrevo.lib.ui.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The wallet's main button. While loading it keeps its size, shows "…" and takes no clicks; state
 * holds the state (STATE_NORMAL or STATE_LOADING).
 */
public class PpButton extends AppCompatButton {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;

    public int state = STATE_NORMAL;
    private CharSequence normalText;

    public PpButton(Context context) {
        super(context);
    }

    public PpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts (true) or ends (false) the loading state.
     */
    public void setLoading(boolean loading) {
        if (loading == (state == STATE_LOADING)) {
            return;
        }
        if (loading) {
            normalText = getText();
            state = STATE_LOADING;
            setText("…");
            setClickable(false);
        } else {
            state = STATE_NORMAL;
            setText(normalText);
            setClickable(true);
        }
    }
}
