/*
 * Minimal RecyclerView view holder that only passes its row view to the superclass.
 */
package app.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public MessageViewHolder(View view) {
        super(view);
    }
}
