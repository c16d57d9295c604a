/*
 * Loading dialog with a transparent window background, a width read from a string resource in dp,
 * and content-sized height. The back key notifies an optional OnBackPressListener before default
 * key handling runs, so the dialog's usual back behavior still applies.
 */
package com.galviza.gcd.sdk;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.galviza.gcd.sdk.util.SizeUtils;

public  class LoadingDialog extends BaseDialog {
    public OnBackPressListener listener;
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.gcd_loading_layout);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // The string resource must hold a whole number, or parseInt throws NumberFormatException.
        // SizeUtils then converts it from dp to pixels.
        attributes.width = SizeUtils.dp2px(Integer.parseInt(context.getString(R.string.gcd_loading_width)));
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_BACK){
            // Copied to a local so the null check and the call use the same listener.
            OnBackPressListener l=listener;
            if (l!=null){

                l.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
