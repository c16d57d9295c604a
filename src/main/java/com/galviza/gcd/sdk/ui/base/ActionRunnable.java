package com.galviza.gcd.sdk.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object arg;
    public ActionRunnable(int type, Object arg) {
        this.type = type;
        this.arg = arg;
    }
    @Override
    public final void run() {
        // Type 0 expects arg to be a View and detaches it; any other type passes arg to
        // ExKt.runAction as a Function0.
        switch (this.type) {
            case 0:
                // detach the view from its parent
                View view = (View) this.arg;
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(view);
                }
                return;
            default:
                ExKt.runAction((Function0<?>) this.arg);
        }
    }
}
