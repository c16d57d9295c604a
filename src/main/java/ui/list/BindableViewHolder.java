/*
 * Base RecyclerView holder whose two flags tell ItemListAdapter.onBindViewHolder whether to attach
 * click and long-click handlers to the item view; both flags start false.
 */
package ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {

    public boolean setOnClickListener;
    public boolean setOnLongClickListener;

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public void setSetOnClickListener(boolean enable) {
        this.setOnClickListener = enable;
    }

    public void setSetOnLongClickListener(boolean enable) {
        this.setOnLongClickListener = enable;
    }
}
