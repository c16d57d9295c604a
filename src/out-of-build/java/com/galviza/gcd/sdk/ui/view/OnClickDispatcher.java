/*
 * Hands the clicked view and the stored Runnable to one of two static helpers: kind 0 goes to
 * CashierDeskItemView.CopyMode.runIfPresent, and any other kind goes to NoticeDialog.runOnClick.
 */
package com.galviza.gcd.sdk.ui.view;

import android.view.View;

import com.galviza.gcd.sdk.NoticeDialog;

public final class OnClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Runnable target;

    public OnClickDispatcher(Runnable runnable, int kind) {
        this.kind = kind;
        this.target = runnable;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CashierDeskItemView.CopyMode.runIfPresent(target, view);
                return;
            default:
                NoticeDialog.runOnClick(target, view);
                return;
        }
    }
}
