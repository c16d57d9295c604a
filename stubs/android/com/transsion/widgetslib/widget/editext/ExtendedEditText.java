// Stand-in for the OS widget library's edit text (no public artifact): a plain EditText.
package com.transsion.widgetslib.widget.editext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class ExtendedEditText extends AppCompatEditText {
    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the soft keyboard and drops the focus. */
    public void a() {
        InputMethodManager manager = getContext().getSystemService(InputMethodManager.class);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        clearFocus();
    }
}
