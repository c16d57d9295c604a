/*
 * One-shot global-layout listener for a wheel. After the first layout it takes the first child's
 * height as the row height, sizes the wheel to wheelSize rows and refreshes the visible items. It
 * then installs a background chosen by skin: WheelViewDecoration for Common, WheelLinesDrawable
 * for Holo, FillDrawable otherwise.
 */
package com.galviza.gcd.sdk;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.galviza.gcd.sdk.ui.view.wheelview.widget.WheelView;

public class WheelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WheelView wheelView;

    public WheelLayoutListener(WheelView wheelView) {
        this.wheelView =wheelView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the resizing below, and any later layout pass, do not run this again.
        wheelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Returns without work if the wheel has no children or itemHeight was already measured.
        if (wheelView.getChildCount() > 0 && wheelView.itemHeight == 0) {
            wheelView.itemHeight = wheelView.getChildAt(0).getHeight();
        } else {
            return;
        }

        if (wheelView.itemHeight == 0) {
            throw new WheelItemException("wheel item is error.");
        }
        ViewGroup.LayoutParams dsp = wheelView.getLayoutParams();
        // e.g. wheelSize 3 with 48px rows gives a 144px wheel.
        dsp.height = wheelView.itemHeight * wheelView.wheelSize;
        wheelView.refreshVisibleItems(wheelView.getFirstVisiblePosition(),
                wheelView.getCurrentPosition() + wheelView.wheelSize / 2, wheelView.wheelSize / 2);
        //init cover background
        WheelView.WheelSkin skin = wheelView.skin;
        int width = wheelView.getWidth();
        int height = wheelView.itemHeight * wheelView.wheelSize;
        int showItemCount = wheelView.wheelSize;
        int itemHeight = wheelView.itemHeight;
        WheelView.WheelStyle style = wheelView.style;
        wheelView.setBackground(skin.equals(WheelView.WheelSkin.Common) ? new WheelViewDecoration(width,
                height, style, showItemCount, itemHeight) : skin.equals(WheelView.WheelSkin.Holo) ? new WheelLinesDrawable(width,
                height, style, showItemCount, itemHeight) : new FillDrawable(width, height, style));
    }
}
