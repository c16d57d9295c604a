/*
 * Drawable that fills a fixed width-by-height rectangle, from its canvas origin, with the wheel
 * style's background color. WheelLayoutListener uses it when the skin is neither Common nor Holo,
 * and WheelLinesDrawable extends it. setAlpha and setColorFilter have no effect.
 */
package com.galviza.gcd.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galviza.gcd.sdk.ui.view.wheelview.widget.WheelView;

public class FillDrawable extends Drawable {
    public int width;
    public int height;
    public Paint paint;
    public WheelView.WheelStyle style;

    public FillDrawable(int width, int height, WheelView.WheelStyle style) {
        this.width = width;
        this.height = height;
        this.style = style;
        this.initPaint();
    }

    public final void initPaint() {
        this.paint = new Paint();
        int fillColor = this.style.backgroundColor;
        // -1 is opaque white (0xFFFFFFFF), so both branches pass the same color.
        paint.setColor(fillColor == -1 ? -1 : fillColor);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Uses the size fixed at construction rather than getBounds(), so later bound changes do
        // not resize the fill.
        canvas.drawRect(0, 0, width, height, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
