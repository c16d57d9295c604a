/*
 * Routes focus changes by kind: 0 goes to a PinEntryView, 1 and 2 go to text-field objects from
 * the material library, and any other value goes to the LoginV2Page controller. The target is cast
 * to the type its kind expects, so kind and target must be paired correctly, or the first focus
 * change throws ClassCastException.
 */
package com.galviza.gcd.sdk.ui.view;

import android.view.View;

import com.galviza.gcd.sdk.ui._page.v2.LoginV2Page;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                PinEntryView.forwardUpdateFocus((PinEntryView) target, view, hasFocus);
                return;
            case 1: {
                com.google.android.material.textfield.b_2 delegate = (com.google.android.material.textfield.b_2) target;
                delegate.s(delegate.t());
                return;
            }
            case 2: {
                com.google.android.material.textfield.d_2 delegate = (com.google.android.material.textfield.d_2) target;
                delegate.l = hasFocus;
                delegate.p();
                // Only losing focus does this extra reset; gaining focus stops after p().
                if (!hasFocus) {
                    delegate.s(false);
                    delegate.m = false;
                    return;
                }
                return;
            }
            default:
                LoginV2Page.LoginViewController.onEditFocusChange((LoginV2Page) target, view, hasFocus);
                return;
        }
    }
}
