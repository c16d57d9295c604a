/*
 * Abstract FrameLayout base whose constructors all lead to the three-argument one, which calls
 * initAttrs and then initViews. Subclasses may override initAttrs to read XML attributes and must
 * implement initViews to build their children.
 */
package com.galviza.gcd.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseFrameLayout extends FrameLayout {

    public BaseFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttrs runs first, so initViews can use values read from attrs.
        initAttrs(context, attrs);
        initViews();

    }

    public void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {

    }

    public abstract void initViews();
}
