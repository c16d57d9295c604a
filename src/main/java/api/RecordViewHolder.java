/*
 * Adapts a RowViewHolder to RecyclerView by using its root view as the item view and keeping the
 * holder reachable.
 */
package api;

import androidx.recyclerview.widget.RecyclerView;

import rows.RowViewHolder;

public final class RecordViewHolder extends RecyclerView.ViewHolder {
   public final RowViewHolder item;

   public RecordViewHolder(RowViewHolder item) {
      super(item.root);
      this.item = item;
   }
}
