// Stand-in for the OS widget library's badge (no public artifact): a red dot, or a red pill with
// a count when redPointType is not 0.
package com.transsion.widgetslib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BadgeView extends View {
    /** 0 draws a plain dot; any other value draws the count. */
    public int redPointType;
    private int count;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets the count shown when redPointType is not 0. */
    public void b(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int size = (int) ((redPointType == 0 ? 8 : 16) * density);
        int width = redPointType == 0 ? size : Math.max(size, (int) (text.measureText(String.valueOf(count)) + 8 * density));
        setMeasuredDimension(width, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, fill);
        if (redPointType != 0) {
            canvas.drawText(String.valueOf(count), getWidth() / 2f, radius - (text.ascent() + text.descent()) / 2f, text);
        }
    }
}
