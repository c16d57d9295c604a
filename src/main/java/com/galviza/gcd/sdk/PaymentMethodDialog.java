/*
 * Bottom dialog listing payment methods to choose from. The caller fills items and onSelected
 * before showing it. initViews hands items to a PaymentMethodAdapter, which reports taps by
 * position to selectItem. selectItem passes the matching PaymentMethodItem to onSelected and
 * dismisses. After the first layout, the dialog height is capped at 70% of the screen.
 */
package com.galviza.gcd.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galviza.gcd.sdk.http.resp.PaymentMethodItem;
import com.galviza.gcd.sdk.util.Argument1Callback;
import com.galviza.gcd.sdk.util.ScreenUtils;

import java.util.ArrayList;

/**
 * Select payment method dialog.
 */

public class PaymentMethodDialog extends BaseDialog implements View.OnClickListener {

    public PaymentMethodItem selectedItem;
    /**
     * Called with the tapped PaymentMethodItem, or with null when the position cannot be read from
     * the adapter's items.
     */
    public Argument1Callback<PaymentMethodItem> onSelected;

    public ImageView closeButton;
    public RecyclerView listView;
    public View rootView;
    public PaymentMethodAdapter adapter;

    /**
     * Read only in initViews, so later changes to this list do not reach the adapter unless
     * updateItems is called again.
     */
    public ArrayList<PaymentMethodItem> items = new ArrayList<>();

    public PaymentMethodDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.gcd_dialog_select_payment_method);
        closeButton = findViewById(R.id.gcd_close_iv);
        listView = findViewById(R.id.gcd_list);
        rootView = findViewById(R.id.viewRoot);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setItemViewCacheSize(4);
        listView.addItemDecoration(new SpacingItemDecoration(0, 0));
        // The cast requires a dialog built with an Activity context; any other Context throws
        // ClassCastException here.
        adapter = new PaymentMethodAdapter((Activity) this.context);
        listView.setAdapter(adapter);
        adapter.itemClickListener = position -> selectItem(position);
        if(items != null){
            adapter.updateItems(items, false);
        }
        applyWindowStyle(getWindow());
        closeButton.setOnClickListener(this);
        // Runs once after the first layout. On a 2000 px screen the cap is 1400 px, so a 1600 px
        // root is clipped to 1400 and shorter content keeps its height. The listener then removes
        // itself.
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




    @Override
    public void onClick(View view) {
        if (view.getId() == closeButton.getId()) {
            dismiss();
        }
    }

    /**
     * Every tap dismisses, even when the position is null or no callback is set; an unreadable
     * position hands null to onSelected.
     */
    private void selectItem(Integer position) {
        if (position != null && onSelected != null) {
            PaymentMethodItem item = null;
            try {
                item = adapter.items.get(position);
            } catch (Exception e) {
            }
            onSelected.invoke(item);
        }
        dismiss();
    }

}
