/*
 * Tracks one checked row: a tap moves the adapter's checkedPosition, refreshes the old and new
 * rows, and passes the tapped position to the dispatcher.
 */
package app.balance;

import android.view.View;
import android.widget.AdapterView;
import app.coroutine.ActionDispatcher;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final OtherAccountAdapter adapter;
    public final ActionDispatcher itemCallback;

    public ItemClickListener(OtherAccountAdapter adapter, ActionDispatcher itemCallback) {
        this.adapter = adapter;
        this.itemCallback = itemCallback;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OtherAccountAdapter adapter = this.adapter;

        int prevPos = adapter.checkedPosition;
        // Tapping the row that is already checked skips the refreshes but still calls the
        // dispatcher.
        if (position != prevPos) {
            adapter.checkedPosition = position;

            // Moving from row 2 to row 5 refreshes 2, then 5.
            adapter.notifyItemChanged(prevPos);
            adapter.notifyItemChanged(adapter.checkedPosition);
        }

        Integer selectedPos = position;
        itemCallback.invoke(selectedPos);
    }
}
