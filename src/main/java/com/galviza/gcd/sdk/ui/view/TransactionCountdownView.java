/*
 * Draws a circular countdown centered in the view: an outer ring, a ring of 72 dots, 108 radial
 * ticks that show progress, and the current number in the middle. The constructors read colors,
 * radii, stroke widths, text size and the maximum count from XML attributes once and build the
 * three Paints from them. Callers set the value through setCurrentCountDown, which triggers a
 * redraw. onDraw turns the ratio of current to maximum into the number of ticks drawn in the
 * primary color.
 */
package com.galviza.gcd.sdk.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.galviza.gcd.sdk.R;

public class TransactionCountdownView extends View {
    //画笔颜色
    public int primaryColor = Color.RED;
    public int secondaryColor = Color.RED;
    //外圆半径
    public float outerRadius = 0;
    //大点中心圆半径
    public float pointRadius = 0;
    //进度条起始位置Y轴
    public float lineStartY = 0;
    //进度条结束位置Y轴
    public float lineEndY = 0;
    //圆圈宽度
    public float circleStrokeWidth = 0;
    //进度条宽度
    public float lineStrokeWidth = 0;
    //点宽度
    public float pointStrokeWidth = 0;
    //倒计时文字大小
    public float countDownTextSize = 0;
    /**
     * Divisor for the tick count in onDraw, so it must not be 0.
     */
    public int maxCountdown = 1;

    public int currentCountDown = 0;

    public TextPaint textPaint;
    public Paint ringPaint;
    public Paint progressPaint;
    public float textBaseline;

    public TransactionCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
    }

    public TransactionCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public TransactionCountdownView(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    /**
     * Each field's current value is passed as the fallback, so any attribute missing from XML
     * keeps its declared default. The Paints take their color and size from the fields here, so
     * changing those fields later does not update them.
     */
    public final void readAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.TransactionCountdownView, defStyleAttr, 0);

        primaryColor = a.getColor(R.styleable.TransactionCountdownView_gcd_colorPrimary, primaryColor);
        secondaryColor = a.getColor(R.styleable.TransactionCountdownView_gcd_colorSecondary, secondaryColor);
        outerRadius = a.getDimension(R.styleable.TransactionCountdownView_gcd_circleRadius1, outerRadius);
        pointRadius = a.getDimension(R.styleable.TransactionCountdownView_gcd_circleRadius2, pointRadius);
        lineStartY = a.getDimension(R.styleable.TransactionCountdownView_gcd_circleRadius3, lineStartY);
        lineEndY = a.getDimension(R.styleable.TransactionCountdownView_gcd_circleRadius4, lineEndY);
        circleStrokeWidth = a.getDimension(R.styleable.TransactionCountdownView_gcd_circleStrokeWidth, circleStrokeWidth);
        lineStrokeWidth = a.getDimension(R.styleable.TransactionCountdownView_gcd_lineStrokeWidth, lineStrokeWidth);
        pointStrokeWidth = a.getDimension(R.styleable.TransactionCountdownView_gcd_pointStrokeWidth, pointStrokeWidth);
        countDownTextSize = a.getDimension(R.styleable.TransactionCountdownView_gcd_countDownTextSize, countDownTextSize);
        maxCountdown = a.getInteger(R.styleable.TransactionCountdownView_gcd_maxCountdown, maxCountdown);
        a.recycle();

        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(countDownTextSize);
        textPaint.setColor(primaryColor);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centers text vertically on y=0 with integer math: top is negative and bottom positive,
        // so top -30 and bottom 8 give a baseline of 11, which spans the glyph box from -19 to 19.
        textBaseline = -(fontMetrics.bottom + fontMetrics.top) / 2;

        ringPaint = new Paint();
        ringPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(primaryColor);
        ringPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(primaryColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(lineStrokeWidth);
    }

    public int getCurrentCountDown() {
        return currentCountDown;
    }

    public int getMaxCountdown() {
        return maxCountdown;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        canvas.save();
        // All later drawing uses the view center as origin, and the final restore undoes this
        // translation.
        canvas.translate(viewWidth / 2, viewHeight / 2);

        //画外大圆
        ringPaint.setStrokeWidth(circleStrokeWidth);
        canvas.drawCircle(0, 0, outerRadius, ringPaint);

        //画小圆点
        {

            ringPaint.setStrokeWidth(pointStrokeWidth);

            canvas.save();
            //画72个点
            for (int i = 0; i < 72; i++) {
                // Each dot sits pointRadius from the center; 72 rotations of 5° cover the full
                // 360°, and the restore below discards the accumulated rotation.
                canvas.drawPoint(0, pointRadius, ringPaint);

                //每画一次画布旋转5°
                canvas.rotate(5, 0, 0);
            }
            canvas.restore();
        }
        //画进度条
        {
            canvas.save();
            //108倍数，  设置数量
            int currentLineCount = currentCountDown * 108 / maxCountdown;
            //整体旋转，保证第一个现在在最上方
            canvas.rotate(180);

            for (int i = 0; i < 108; i++) {
                if (i < currentLineCount) {
                    progressPaint.setColor(primaryColor);
                } else {
                    progressPaint.setColor(secondaryColor);
                }
                // lineStartY and lineEndY are distances from the center along the rotated axis, so
                // each tick is a radial segment between those two radii.
                canvas.drawLine(0, lineStartY, 0, lineEndY, progressPaint);
                //画布立即旋转
                canvas.rotate(360f / 108, 0, 0);
            }
            canvas.restore();
        }
        //绘制显示时间
        {
            String text = String.valueOf(currentCountDown);
            // Text is left-aligned, so shifting x left by half the measured width centers the
            // number horizontally.
            float textX = -textPaint.measureText(text) / 2;
            canvas.drawText(text, textX, textBaseline, textPaint);
        }

        canvas.restore();
    }

    /**
     * Does not invalidate, so the new maximum appears on the next redraw, such as the one
     * setCurrentCountDown triggers.
     */
    public void setMaxCountdown(int maxCountdown) {
        this.maxCountdown = maxCountdown;
    }

    public void setCurrentCountDown(int currentCountDown) {
        this.currentCountDown = currentCountDown;
        invalidate();
    }
}
