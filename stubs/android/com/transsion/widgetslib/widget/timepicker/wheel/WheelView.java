// Stand-in for the OS widget library's wheel of the time picker (no public artifact): a
// NumberPicker whose text input can bring up the keyboard.
package com.transsion.widgetslib.widget.timepicker.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    /** The input method manager, or null. */
    public final InputMethodManager H0;
    /** Whether the wheel's text can be typed. */
    public boolean I0;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        H0 = context.getSystemService(InputMethodManager.class);
        I0 = getDescendantFocusability() != FOCUS_BLOCK_DESCENDANTS;
    }
}
