/*
 * Runs one deferred action on a GCDButton chosen by kind: kind 0 unlocks its click, and any other
 * kind reapplies its style.
 */
package com.galviza.gcd.sdk.ui.view;

public final class GCDButtonRunnable implements Runnable {
    public final int kind;
    public final GCDButton button;

    public GCDButtonRunnable(GCDButton gcdButton, int kind) {
        this.kind = kind;
        this.button = gcdButton;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                GCDButton.unlockClickOf(button);
                return;
            default:
                button.applyStyle();
                return;
        }
    }
}
