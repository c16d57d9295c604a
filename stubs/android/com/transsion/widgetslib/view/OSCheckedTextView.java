// Stand-in for the OS widget library's checked text view (no public artifact): a plain
// CheckedTextView; callers set its check mark drawable themselves.
package com.transsion.widgetslib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class OSCheckedTextView extends AppCompatCheckedTextView {
    public OSCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
