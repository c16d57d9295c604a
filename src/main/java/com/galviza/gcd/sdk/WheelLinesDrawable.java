/*
 * Holo-skin wheel background that fills its fixed rectangle with the style's background color. It
 * then draws two 3px blue lines framing the middle row. WheelLayoutListener supplies the row
 * height and visible row count once the first row has been measured.
 */
package com.galviza.gcd.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.galviza.gcd.sdk.ui.view.wheelview.widget.WheelView;

public class WheelLinesDrawable extends FillDrawable {

    public final int itemHeight;
    public final int showItemCount;
    public Paint fillPaint, linePaint;

    public WheelLinesDrawable(int width, int height, WheelView.WheelStyle style, int showItemCount, int itemHeight) {
        super(width, height, style);
        this.itemHeight = itemHeight;
        this.showItemCount = showItemCount;
        initPaints();
    }

    private void initPaints() {
        this.fillPaint = new Paint();
        int fillColor = this.style.backgroundColor;
        fillPaint.setColor(fillColor == -1 ? -1 : fillColor);

        this.linePaint = new Paint();
        linePaint.setStrokeWidth(3.0F);
        linePaint.setColor(ThemeColors.COLOR_BLUE);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRect(0, 0, width, height, fillPaint);

        // lines above and below the middle item
        if (this.itemHeight != 0) {
            // Integer division picks the middle row: with 3 rows of 40px the lines sit at y=40 and
            // y=80, around row 1. With 4 rows they frame row 2, just below center. An itemHeight
            // of 0 skips both lines.
            float yTop = this.showItemCount / 2 * itemHeight;
            canvas.drawLine(0, yTop, width, yTop, linePaint);
            float yBottom = (this.showItemCount / 2 + 1) * itemHeight;
            canvas.drawLine(0, yBottom, width, yBottom, linePaint);
        }
    }

}
