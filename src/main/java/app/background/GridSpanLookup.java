/*
 * Gives span sizes for grids on four different screens. Kind decides which type target is cast to
 * and which rule applies. A target of the wrong type for its kind throws ClassCastException on the
 * first layout.
 */
package app.background;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.fragment.app.FragmentActivity;

import app.home.ui.MallFragment;
import app.velmevia.ui.AdvertiseEntry;
import app.velmevia.ui.DataPlanFragment;
import app.orders.OrderListAdapter;
import app.orders.OrderListFragment;
import kotlin.collections.CollectionsKt;

import com.welnorix.geniex.MainActivity;

import java.util.List;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final Object target;

    public GridSpanLookup(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    // Span size of a grid position, decided by the kind of owner.
    @Override
    public final int getSpanSize(int i) {
        switch (this.kind) {
            case 0:
                SignInDialog dialog = (SignInDialog) this.target;
                // The last item spans 2 and the rest span 1. In SignInDialog's 4-column grid, 7
                // items lay out as a full row of 4, then 2 single cells and a double.
                return i == dialog.adapter.getItemCount() - 1 ? 2 : 1;
            case 1:
                DataPlanFragment fragment = (DataPlanFragment) this.target;
                List list = (List) fragment.getViewModel().planList.getValue();
                // Ad entries take one span and everything else takes two. A missing list or an
                // out-of-range position gives null, so that position takes two.
                return (list != null ? CollectionsKt.getOrNull(list, i) : null) instanceof AdvertiseEntry ? 1 : 2;
            case 2:
                MallFragment mallFragment = (MallFragment) this.target;
                FragmentActivity activity = mallFragment.getActivity();
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                // An item takes one span when the host is a MainActivity whose orientation field
                // is 2. Otherwise it takes two, including when the host is not a MainActivity.
                return (mainActivity != null && mainActivity.orientation == 2) ? 1 : 2;
            default:
                OrderListFragment fragment2 = (OrderListFragment) this.target;
                OrderListAdapter orderListAdapter = (OrderListAdapter) fragment2.getAdapter();
                // Only the position equal to the item count, one past the last item, spans 2. With
                // 5 items, position 5 spans 2 and positions 0 to 4 span 1. A null adapter gives 1.
                return (orderListAdapter != null && orderListAdapter.getItemCount() == i) ? 2 : 1;
        }
    }
}
