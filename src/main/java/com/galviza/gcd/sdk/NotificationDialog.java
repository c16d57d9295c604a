/*
 * Notice dialog whose initViews inflates the layout and exposes the title, content and icon views
 * as public fields for the caller to fill. The OK button only dismisses. The fields stay null
 * until initViews has run.
 */
package com.galviza.gcd.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NotificationDialog extends BaseDialog {
    public TextView titleView;
    public  TextView contentView;
    public ImageView iconView;
    public NotificationDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.gcd_card_info_notification_dialog_layout);
        titleView=findViewById(R.id.gcd_title);
        contentView=findViewById(R.id.gcd_content);
        iconView=findViewById(R.id.gcd_notify_img);
        findViewById(R.id.gcd_ok).setOnClickListener(this::onOk);
    }

    private void onOk(View view) {
        dismiss();
    }
}
