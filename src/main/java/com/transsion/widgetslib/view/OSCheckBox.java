/*
 * Abstract CheckBox whose constructor passes a null Context and defines a zero flag.
 */
package com.transsion.widgetslib.view;

import android.widget.CheckBox;

public abstract class OSCheckBox extends CheckBox {
    public static final int DEFAULT_FLAG = 0;

    protected OSCheckBox() {
        super(null);
    }
}
