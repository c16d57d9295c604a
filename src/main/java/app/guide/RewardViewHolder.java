/*
 * RecyclerView holder that keeps a FontHolder binding and uses its root, which must be a
 * FrameLayout, as the item view.
 */
package app.guide;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FontHolder;

public final class RewardViewHolder extends RecyclerView.ViewHolder {
    public final FontHolder binding;

    public RewardViewHolder(FontHolder binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
