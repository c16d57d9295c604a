// Stand-in for the OS list-item library's round-corner image (no public artifact): an image
// clipped to rounded corners, with an optional stroke. Callers use its R8 member names.
package com.transsion.widgetslistitemlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class OSSmoothRoundCorner extends AppCompatImageView {
    /** The corner radius, in dp. */
    public float b;
    /** The corner smoothness, 0 to 1 (drawn as a plain round corner here). */
    public float c;
    /** Whether the stroke is drawn. */
    public boolean d;
    /** The stroke colour. */
    public int e;
    /** The stroke width, in dp. */
    public float f;

    private float clipCorner;
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OSSmoothRoundCorner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        c(context, attrs);
    }

    public OSSmoothRoundCorner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Applies the corner and stroke fields. */
    public void c(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        clipCorner = b * density;
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(e);
        stroke.setStrokeWidth(f * density);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), clipCorner);
            }
        });
        invalidate();
    }

    /** Sets the corner radius in pixels. */
    public void setClipCorner(float radius) {
        clipCorner = radius;
        invalidateOutline();
    }

    /** Whether the image is clipped to the corners. */
    public void setIsClipPath(boolean clip) {
        setClipToOutline(clip);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (d) {
            float half = stroke.getStrokeWidth() / 2f;
            canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, clipCorner, clipCorner, stroke);
        }
    }
}
