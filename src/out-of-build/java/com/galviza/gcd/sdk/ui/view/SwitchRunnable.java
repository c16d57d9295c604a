/*
 * Pairs an int value with a target and, when run, applies the value according to kind. It can set
 * a button label color, show a toast with the target as text, feed an IntConsumer, move a side
 * sheet, pass an index to an IndexHandler, or refresh items in a message list. The target must
 * match the type its kind casts to.
 */
package com.galviza.gcd.sdk.ui.view;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.galviza.gcd.sdk.util.ToastUtils;
import com.welnorix.geniex.settings.MessageActivity;

import handlers.IndexHandler;

import java.util.function.IntConsumer;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public SwitchRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                GCDButton.setLabelColorOf((GCDButton) target, value);
                return;
            case 1:
                ToastUtils.show((CharSequence) target, value);
                return;
            case 2:
                ((IntConsumer) target).accept(value);
                return;
            case 3:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // p.get() may yield null, in which case the side sheet call is skipped.
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.u(view, value, false);
                    return;
                }
                return;
            case 4:
                ((IndexHandler) target).handle(value);
                return;
            default:
                ((MessageActivity) target).adapter.notifyItemRangeChanged(0, value + 1);
                return;
        }
    }
}
