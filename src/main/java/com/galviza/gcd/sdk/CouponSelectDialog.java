/*
 * Bottom dialog for picking one coupon before paying. The caller fills coupons, selectedCouponId
 * and callback before showing it. initViews builds the list and turns selectedCouponId into the
 * adapter's selectedIndex. Row taps go to handleItemClick, which toggles the selection or expands
 * a row's details. The confirm button's promotion click hands the selected coupon, or null, to
 * callback and dismisses. A one-shot layout listener caps the dialog at 70% of the screen height.
 */
package com.galviza.gcd.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galviza.gcd.sdk.http.resp.CouponItem;
import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.util.Argument1Callback;
import com.galviza.gcd.sdk.util.ScreenUtils;

import java.util.ArrayList;

public class CouponSelectDialog extends BaseDialog implements View.OnClickListener {

    public CouponSelectDialog(Context context) {
        super(context);
    }

    public ImageView closeButton;
    public TextView titleView;
    public RecyclerView listView;
    public View rootView;
    public GCDButton confirmButton;
    public CouponAdapter adapter;

    /**
     * Must be filled before the dialog is shown, because initViews passes this list to the adapter
     * and computes the preselected index from it at that time.
     */
    public ArrayList<CouponItem> coupons = new ArrayList<>();
    /**
     * -1 means nothing is preselected; findSelectedIndex treats any value of 0 or below as no
     * selection.
     */
    public long selectedCouponId = -1;
    /**
     * Receives the chosen CouponItem on confirm, or null when nothing is selected or the index
     * cannot be read.
     */
    public Argument1Callback<CouponItem> callback;

    @Override
    public void initViews() {
        setContentView(R.layout.gcd_dialog_select_coupon_for_payment);
        closeButton = findViewById(R.id.gcd_close_iv);
        titleView = findViewById(R.id.gcd_title);
        listView = findViewById(R.id.gcd_list);
        rootView = findViewById(R.id.viewRoot);
        confirmButton = findViewById(R.id.gcd_button);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setItemViewCacheSize(4);
        listView.addItemDecoration(new SpacingItemDecoration(8));
        adapter = new CouponAdapter(coupons);
        listView.setAdapter(adapter);
        if (!TextUtils.isEmpty(null)) {
            titleView.setText(null);
        }
        adapter.clickListener = view -> handleItemClick(view);
        if (coupons != null) {
            // The preselected index controls which row the adapter draws as checked when the list
            // first appears.
            adapter.selectedIndex = findSelectedIndex();
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        applyWindowStyle(getWindow());
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The plain click listener set above only acts on the close button; the chosen coupon is
        // delivered through this promotion-click path instead.
        confirmButton.setOnGCDClickListener(
                new GCDButton.OnGCDClickListener() {
                    @Override
                    public void onPromotionClick() {
                        if (callback != null) {
                            CouponItem item = null;
                            // An index of -1 sends null; an index that fails to read leaves item
                            // null, so null also reaches the callback.
                            if (adapter.selectedIndex >= 0) {
                                try {
                                    item = adapter.items.get(adapter.selectedIndex);
                                } catch (Exception e) {
                                }
                                callback.invoke(item);
                            } else {
                                callback.invoke(null);
                            }
                        }
                        dismiss();
                    }
                });
        // Runs once after the first layout so the real content height is known. With a 2000 px
        // screen the cap is 1400 px: a 1600 px root gets 1400, and a 900 px root keeps its
        // wrap-content height. The listener then removes itself.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                int maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.7f);
                if (rootView.getHeight() > maxHeight) {
                    p.height = maxHeight;
                }

                dialogWindow.setAttributes(p);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Linear search over coupons for the first couponId equal to selectedCouponId; it returns -1
     * when the id is 0 or below, or when no coupon matches.
     */
    private int findSelectedIndex() {
        if (selectedCouponId > 0) {
            CouponItem current;
            for (int i = 0; i < coupons.size(); i++) {
                current = coupons.get(i);
                if (current.couponId == selectedCouponId) {
                    return i;
                }
            }
        }
        return -1;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == closeButton.getId()) {
            dismiss();
        }
    }

    /**
     * The row position comes from the clicked view's tag; the view's id decides whether the tap
     * toggles selection or expands details.
     */
    private void handleItemClick(View view) {
        final int id = view.getId();
        final Integer position = (Integer) view.getTag();
        if (position != null) {
            CouponItem item = null;
            try {
                item = adapter.items.get(position);
            } catch (Exception e) {
            }
            // startTime is compared with currentTimeMillis, so it is read as epoch milliseconds;
            // taps on a coupon that has not started do nothing.
            if (item.startTime > System.currentTimeMillis()) {
                //Coupon item hasn't started.
                return;
            }
            if (id == R.id.imageViewCheck) {
                if (item.available) {
                    // Tapping the selected row clears it and tapping another row selects that row.
                    // With selectedIndex 2, a tap on row 2 gives -1 and a tap on row 3 gives 3.
                    // Unavailable coupons ignore the tap.
                    boolean isClearSelected = position == adapter.selectedIndex;
                    adapter.selectedIndex = isClearSelected ? -1 : position;
                    // A full refresh is used because both the old and the new checked rows change.
                    adapter.notifyDataSetChanged();
                }
            } else if (id == R.id.gcd_ll_DetailArrow) {
                item.layoutExpand = !item.layoutExpand;
                // Only this row's layout changes, so only it is rebound.
                adapter.notifyItemChanged(position);
            }
        }
    }

}
