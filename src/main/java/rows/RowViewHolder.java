/*
 * A view binding for one row: a root layout, an image and three text views. Its two constructors
 * take their views in different orders, and variant records which constructor was used.
 */
package rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowViewHolder implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView caption;

    public final TextView title;

    public final TextView subtitle;
    public final int variant;

    /**
     * Variant 0 takes the caption before the image, then stores timeView as title and tagView as
     * subtitle.
     */
    public RowViewHolder(
            ConstraintLayout root, TextView caption,
            ImageView actionIcon, TextView timeView, TextView tagView) {
        this.variant = 0;
        this.root = root;
        this.caption = caption;
        this.icon = actionIcon;
        this.title = timeView;
        this.subtitle = tagView;
    }

    /**
     * Variant 1 takes the image first, then caption, title and subtitle in field order.
     */
    public RowViewHolder(
            ConstraintLayout root, ImageView banner,
            TextView caption, TextView title, TextView subtitle) {
        this.variant = 1;
        this.root = root;
        this.icon = banner;
        this.caption = caption;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        // Both branches return the same root, so variant never changes the result.
        switch (variant) {
            case 0 -> { return root; }
            default -> {
                return root;
            }
        }
    }
}
