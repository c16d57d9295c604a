package app.guide;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.a2_2;

import holder.FontHolder;

public final class RewardViewHolder extends a2_2 {
    public final FontHolder binding;

    public RewardViewHolder(FontHolder binding) {
        // binding.root must be a FrameLayout, or construction throws ClassCastException.
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
