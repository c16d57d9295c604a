// Stand-in for the OS widget library's loading view (no public artifact): three dots that pulse
// one after another while the view is shown, until g() stops them.
package com.transsion.widgetslib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class OSLoadingView extends View {
    /** The largest radius of a dot, in pixels. */
    public float a;
    /** The animated phase, 0 to 3: which dot is largest. */
    public float r;
    /** The animated radius added to the largest dot. */
    public float s;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public OSLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = 4 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
    }

    /** Colours the dots with a colour resource. */
    public void setDotColor(int colorRes) {
        paint.setColor(getContext().getColor(colorRes));
        invalidate();
    }

    /** Stops the animation. */
    public void g() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        g();
        animator = ValueAnimator.ofFloat(0f, 3f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(anim -> {
            r = (float) anim.getAnimatedValue();
            s = a * (1f - Math.abs(r - (float) Math.floor(r) - 0.5f) * 2f) / 2f;
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        g();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (a * 10), widthMeasureSpec), resolveSize((int) (a * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int largest = (int) Math.floor(r) % 3;
        float step = getWidth() / 3f;
        for (int i = 0; i < 3; i++) {
            float radius = a / 2f + (i == largest ? s : 0f);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
