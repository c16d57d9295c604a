// Stand-in for the OS widget library's radio button (no public artifact): a plain RadioButton.
package com.transsion.widgetslib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class OSRadioButton extends AppCompatRadioButton {
    public OSRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
