/*
 * Background drawable for a WheelView. It draws the style colour, or light gray when style.color
 * is -1, then a highlighted band for the middle row with divider lines on both edges. It adds
 * fading shadows over the first and last row heights and thick lines down the left and right
 * sides. visibleCount and itemHeight place the band and shadows inside the width and height handed
 * to FillDrawable.
 */
package com.galviza.gcd.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import com.galviza.gcd.sdk.ui.view.wheelview.widget.WheelView;

/**
 * Use to decorate a {@link FillDrawable} for WheelView background.
 */
public class WheelViewDecoration extends FillDrawable {

  /**
   * Runs from opaque dark to fully transparent; the top shadow draws it downward and the bottom
   * shadow upward, so both fade toward the middle.
   */
  public static final int[] GRADIENT_COLORS =
      new int[]{0xFF111111, 0x00AAAAAA, 0x00AAAAAA};

  public final int visibleCount;
  public final int itemHeight;

  public final GradientDrawable topShadow = new GradientDrawable(
      GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
  public final GradientDrawable bottomShadow = new GradientDrawable(
      GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);

  public WheelViewDecoration(int width, int height, WheelView.WheelStyle style, int visibleCount,
      int itemHeight) {
    super(width, height, style);
    this.visibleCount = visibleCount;
    this.itemHeight = itemHeight;
    initPaints();
  }

  public Paint backgroundPaint;
  public Paint edgePaint;
  public Paint dividerPaint;
  public Paint borderPaint;

  /**
   * Runs after the super constructor, so style is already set when its colour is read.
   */
  private void initPaints() {
    backgroundPaint = new Paint();
    // -1 means the style has no own background color.
    backgroundPaint.setColor(
        style.color == -1 ? ThemeColors.COLOR_LIGHT_GRAY : style.color);
    edgePaint = new Paint();
    edgePaint.setColor(ThemeColors.COLOR_SILVER);
    dividerPaint = new Paint();
    dividerPaint.setColor(ThemeColors.COLOR_GRAY);
    dividerPaint.setStrokeWidth(2);
    borderPaint = new Paint();
    borderPaint.setStrokeWidth(6);
    borderPaint.setColor(ThemeColors.COLOR_DARK_GRAY);
  }

  @Override
  public void draw(Canvas canvas) {
    // Draw background
    canvas.drawRect(0, 0, width, height, backgroundPaint);
    // With no row height, the band and shadows would be empty, so only the background is drawn.
    if (itemHeight == 0) {
      return;
    }

    // Draw highlight.
    canvas.drawRect(0, visibleCount / 2 * itemHeight, width, (visibleCount / 2 + 1) * itemHeight,
        edgePaint);
    // Draw divider.
    canvas.drawLine(0, visibleCount / 2 * itemHeight, width, visibleCount / 2 * itemHeight,
        dividerPaint);
    // The band row comes from integer division: with visibleCount 5 and itemHeight 40 it spans y
    // 80 to 120, the third of five rows, and this line marks its lower edge.
    canvas.drawLine(0, (visibleCount / 2 + 1) * itemHeight, width,
        (visibleCount / 2 + 1) * itemHeight, dividerPaint);
    // Draw top and bottom shadow.
    topShadow.setBounds(0, 0, width, itemHeight);
    topShadow.draw(canvas);
    // Covers the last itemHeight pixels, mirroring the top shadow.
    bottomShadow.setBounds(0, height - itemHeight, width, height);
    bottomShadow.draw(canvas);

    // Draw border
    canvas.drawLine(0, 0, 0, height, borderPaint);
    // Each 6 px stroke is centred on x = 0 or x = width.
    canvas.drawLine(width, 0, width, height, borderPaint);
  }
}
