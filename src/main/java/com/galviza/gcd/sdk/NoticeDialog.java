/*
 * Notice dialog with a title, an info text, a close icon and a confirm button. initViews inflates
 * the layout, binds the views and wires both buttons to dismiss the dialog. The two set...Listener
 * methods then replace those handlers with caller callbacks. They check for null views, so they
 * have effect only after initViews has bound them.
 */
package com.galviza.gcd.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galviza.gcd.sdk.ui.view.GCDButton;

public class NoticeDialog extends BaseDialog {
    public GCDButton confirmButton;
    public TextView titleView;
    public TextView infoView;
    public ImageView closeButton;

    public NoticeDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Every view field stays null until this runs. The listener setters depend on that.
        setContentView(R.layout.gcd_notice_dialog_layout);
        titleView = findViewById(R.id.gcd_title);
        infoView = findViewById(R.id.gcd_info);
        closeButton = findViewById(R.id.gcd_close);
        GCDButton subBtn = findViewById(R.id.gcd_sub_btn);
        confirmButton = findViewById(R.id.gcd_btn);
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        // Default confirm action: close the dialog.
        confirmButton.setOnGCDClickListener(() -> dismissDialog());
    }

    private void onCloseClicked(View view) {
        dismissDialog();
    }

    private void dismissDialog() {
        dismiss();
    }

    public void setOnConfirmListener(Runnable actionCallback) {
        if (confirmButton != null) {
            // The caller's Runnable is wrapped so that a null callback does nothing when clicked.
            confirmButton.setOnGCDClickListener(() -> runCallback(actionCallback));
        }
    }

    public static void runCallback(Runnable listener) {
        if (listener != null) {
            listener.run();
        }
    }

    public void setOnCloseListener(Runnable listener) {
        if (closeButton != null) {
            // View.setOnClickListener replaces the dismissing handler from initViews. Afterwards
            // the close icon closes the dialog only if the callback does so.
            closeButton.setOnClickListener(v -> runOnClick(listener, v));
        }
    }

    /**
     * The view argument is ignored. A null listener is a no-op.
     */
    public static void runOnClick(Runnable listener, View v) {
        if (listener != null) {
            listener.run();
        }
    }

}
