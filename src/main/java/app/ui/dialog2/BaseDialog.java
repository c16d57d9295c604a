/*
 * Builds and shows a themed confirm/cancel dialog from a layout resource, with an optional close
 * icon, title, message and two icon images. Callers set the public fields before the first show();
 * the first show() triggers onCreate, which looks up the views by id, styles them from the
 * themeRes attributes and hides any part whose text or resource is missing. show() and dismiss()
 * do nothing while the hosting activity is finishing or destroyed. Button clicks go through
 * DialogClickListener, which runs the stored listener and then dismisses. The show listener is
 * routed through this class so the caller's listener still fires.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnorix.geniex.R;

import app.util3.IconDrawables;

import app.attrs.AttrIds;

import app.icons.PayIcon;

import drawable.FontIconDrawable;

public final class BaseDialog extends Dialog implements DialogInterface.OnShowListener {

    /**
     * onCreate reads these fields once, so changing them after the first show has no effect on the
     * views already bound.
     */
    public CharSequence title, message;
    public String cancelText, confirmText;
    public final int layoutRes;
    public View.OnClickListener cancelListener, confirmListener;
    public TextView titleView, messageView, cancelView, confirmView;
    public View gapView, buttonContainer;
    /**
     * A value of zero or below for iconRes or iconTitleRes hides that image. A gravity of 0 means
     * CENTER_HORIZONTAL, and themeRes supplies the styled attributes read in onCreate.
     */
    public int iconRes, iconTitleRes, themeRes, gravity;
    public ImageView iconView, iconTitleView;
    public ImageView closeView;
    /**
     * Only 3 and 4 change the layout, docking the dialog at the bottom in show(); the default 1
     * keeps the theme's placement.
     */
    public int positionType;
    /**
     * Stays null until onCreate assigns it. show() reads it only after super.show(), and by then
     * onCreate has run.
     */
    public Context context;
    public DialogInterface.OnShowListener showListener;
    /**
     * Read only in onCreate to show or hide the close icon, so a later setCancelable call leaves
     * the icon as it is.
     */
    public boolean notCancelable;

    public BaseDialog(Context context, int layoutRes) {
        super(context, R.style.ppBaseDialogTheme);
        this.layoutRes = layoutRes;
        this.message = null;
        this.iconRes = -1;
        this.iconTitleRes = -1;
        this.positionType = 1;
        this.themeRes = R.style.ppDefaultDialogTheme;
    }

    @Override
    public final void show() {
        // The context is unwrapped to find its activity, because a dialog built on a
        // ContextThemeWrapper is not itself an Activity.
        final Activity activity = findActivity(getContext());
        // When no activity is found, the dialog is still shown.
        if (activity != null) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // super.show() runs onCreate on the first call. The bottom placement below therefore sees
        // bound views and a non-null context field.
        super.show();


        // Position types 3 and 4 show the dialog full width at the bottom of the screen
        if (positionType == 3
                || positionType == 4) {

            final Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.ppDialogBottomInOutTheme);
                final WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                windowLayoutParams.width = IconDrawables.getScreenWidth(context);
                windowLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                window.setAttributes(windowLayoutParams);
            }
        }
    }

    private static Activity findActivity(Context c) {
        // Walks the chain of base contexts until it reaches an Activity, and returns null when it
        // reaches a context that is not a wrapper.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    @Override
    public final void dismiss() {

        // This uses getOwnerActivity rather than findActivity, so the finishing check applies only
        // when an owner activity has been set.
        final Activity activity = getOwnerActivity();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }

        try {
            // Dismissing a dialog that is not showing is skipped. Any exception from the window
            // manager is logged rather than thrown.
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            Log.e("BaseDialog", "dismiss: ", e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView. A layoutRes of zero or
        // below leaves the dialog without content, and the unguarded view calls below would then
        // fail.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (layoutRes > 0) {
            setContentView(layoutRes);
        }

        context = getContext();

        // Every view except view_gap is used below without a null check, so the layout must
        // contain each of these other ids.
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        gapView = findViewById(R.id.view_gap);
        buttonContainer = findViewById(R.id.layout_btn_container);
        closeView = findViewById(R.id.iv_close);
        iconView = findViewById(R.id.iv_icon);
        iconTitleView = findViewById(R.id.iv_big_icon);


        final Context context = getContext();

        // The typed-array indices are positions in AttrIds.paddingAttrs: 6 is title size, 4 and 5
        // are confirm background and text colour, 2 and 3 are cancel background and text colour,
        // and 0 and 1 are message colour and size. A missing value falls back to the dimension or
        // colour resource given.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(themeRes, AttrIds.paddingAttrs);
        final int defaultTitleTextSize = context.getResources().getDimensionPixelSize(R.dimen.ppDialogTitleTextSize);
        final int titleTextSize = typedArray.getDimensionPixelSize(6, defaultTitleTextSize);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

        final Drawable confirmBackground = typedArray.getDrawable(4);
        // The confirm and cancel backgrounds are replaced only when the theme supplies one;
        // otherwise the layout's own background stays.
        if (confirmBackground != null) {
            confirmView.setBackground(confirmBackground);
        }

        final int confirmTextColor = typedArray.getColor(5, ContextCompat.getColor(context, android.R.color.white));
        confirmView.setTextColor(confirmTextColor);

        if (typedArray.hasValue(2)) {
            cancelView.setBackground(typedArray.getDrawable(2));
        }

        final int cancelTextColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.ppColorPrimary));
        cancelView.setTextColor(cancelTextColor);

        final int messageTextColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.ppColorTextNormal));
        messageView.setTextColor(messageTextColor);

        final int defaultMessageTextSize = context.getResources().getDimensionPixelSize(R.dimen.ppDialogMessageTextSize);
        final int messageTextSize = typedArray.getDimensionPixelSize(1, defaultMessageTextSize);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);

        // The array must be recycled once, after its last read.
        typedArray.recycle();


        final Context appContext = getContext();
        final FontIconDrawable closeDrawable = new FontIconDrawable(appContext);
        closeDrawable.setIcon(PayIcon.pay_Close);
        // Size the close icon to the close button dimension, width first, then height
        closeDrawable.sizeX = context.getResources().getDimensionPixelSize(R.dimen.ppDialogCloseButtonSize);
        // The bounds are set twice because sizeY is assigned only after the first call. The second
        // call applies the square close-button size to both sides.
        closeDrawable.setBounds(0, 0, closeDrawable.sizeX, closeDrawable.sizeY);
        closeDrawable.sizeY = context.getResources().getDimensionPixelSize(R.dimen.ppDialogCloseButtonSize);
        closeDrawable.setBounds(0, 0, closeDrawable.sizeX, closeDrawable.sizeY);
        final int closeIconColor = ContextCompat.getColor(appContext, R.color.ppColorTextAssist);
        closeDrawable.setTint(closeIconColor);
        closeView.setImageDrawable(closeDrawable);
        // Action 0 only dismisses the dialog and calls neither button listener.
        closeView.setOnClickListener(new DialogClickListener(this, 0));

        // A null message hides the view, but an empty string leaves it visible. The title, by
        // contrast, is hidden when it is either null or empty.
        if (message == null) {
            messageView.setVisibility(View.GONE);
        }
        messageView.setText(message);
        if (gravity == 0) {
            gravity = Gravity.CENTER_HORIZONTAL;
        }
        messageView.setGravity(gravity);
        titleView.setText(title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the close icon's space in the layout.
        closeView.setVisibility(notCancelable ? View.INVISIBLE : View.VISIBLE);

        // Hiding either button also hides the gap view, so the gap between them appears only when
        // both buttons have text.
        if (TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.GONE);
            if (gapView != null) {
                gapView.setVisibility(View.GONE);
            }
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirmText);
            confirmView.setOnClickListener(new DialogClickListener(this, 1));
        }

        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setVisibility(View.GONE);
            if (gapView != null) {
                gapView.setVisibility(View.GONE);
            }
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText);
            cancelView.setOnClickListener(new DialogClickListener(this, 2));
        }

        // With no button text at all, the whole button row is removed.
        if (TextUtils.isEmpty(confirmText) && TextUtils.isEmpty(cancelText)) {
            buttonContainer.setVisibility(View.GONE);
        }

        // The constructor's -1 and the builder's 0 both fall into the GONE branch.
        if (iconRes > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }

        if (iconTitleRes > 0) {
            iconTitleView.setVisibility(View.VISIBLE);
            iconTitleView.setImageResource(iconTitleRes);
        } else {
            iconTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        if (showListener != null) {
            showListener.onShow(dialog);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering this class through super on every start makes Dialog call onShow here. The
        // overridden setOnShowListener below only stores the caller's listener, which onShow then
        // forwards.
        super.setOnShowListener(this);
    }

    @Override
    public final void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Kept as the inverse of flag so that onCreate can decide whether to show the close icon.
        this.notCancelable = !flag;
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener listener) {
        showListener = listener;
    }

    @Override
    public final void setTitle(CharSequence title) {
        // Only stores the title. The view receives it in onCreate, so a call after the first show
        // has no visible effect.
        this.title = title;
    }
}
