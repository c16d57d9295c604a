/*
 * Holds one item view for a RecyclerView, passing it unchanged to the base ViewHolder.
 */
package app.flipper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public PageViewHolder(View view) {
        super(view);
    }
}
