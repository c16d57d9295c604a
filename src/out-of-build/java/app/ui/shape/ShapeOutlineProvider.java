package app.ui.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shape.MaterialShapeDrawable;

// 用于构建 ShapeableImageView 的外框。
public final class ShapeOutlineProvider extends ViewOutlineProvider {

    /**
     * View whose shape state is read each time an outline is requested.
     */
    public final ShapeableImageView shapeView;
    /**
     * Reused on every getOutline call so the outline pass does not allocate a new Rect.
     */
    public final Rect bounds;

    public ShapeOutlineProvider(ShapeableImageView imageView) {
        this.bounds = new Rect();
        this.shapeView = imageView;
    }

    // 按形状模型生成 View 的外框。
    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView iv = this.shapeView;
        // With no i there is nothing to draw from, so the outline is left as passed in.
        if(iv.i == null){
            return;
        }
        // h is built from i once and then kept for later calls.
        if(iv.h == null){
            iv.h = new MaterialShapeDrawable(iv.i);
        }
        // Bounds are rounded to whole pixels before the drawable is sized and asked for its
        // outline.
        iv.b.round(this.bounds);
        iv.h.setBounds(this.bounds);
        iv.h.getOutline(outline);
    }
}
