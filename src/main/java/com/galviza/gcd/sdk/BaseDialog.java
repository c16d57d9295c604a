/*
 * Base for the SDK's dialogs. Constructors fix a layout resource and a theme. onCreate removes the
 * title bar, makes the window background transparent, inflates the layout when one is given, then
 * calls the subclass's initViews and lets outside taps cancel. Subclasses call applyWindowStyle
 * from initViews to pin the window to the bottom at full screen width and content height, with the
 * bottom in/out animation.
 */
package com.galviza.gcd.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galviza.gcd.sdk.util.ScreenUtils;

public abstract class BaseDialog extends Dialog {

    /**
     * A layout id of 0 makes onCreate skip inflation, so a subclass using this constructor must
     * set its own content in initViews.
     */
    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int layoutId){
        this(context, layoutId, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, int layoutId, int themeId) {
        super(context, themeId);
        this.layoutRes = layoutId;
        this.context = context;
    }

    public Context context;
    public int layoutRes;

    public abstract void initViews();

    /**
     * A null window is ignored; otherwise the attributes are read, changed and written back,
     * because edits to the returned params take effect only through setAttributes.
     */
    public void applyWindowStyle(Window window) {
        if (window == null) {
            return;
        }
        int animRes = R.style.gcd_dialog_bottom_in_out;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(animRes);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth();
        attributes.width = screenWidth;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView here and in initViews.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if(layoutRes > 0){
            setContentView(layoutRes);
        }

        initViews();

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


}
