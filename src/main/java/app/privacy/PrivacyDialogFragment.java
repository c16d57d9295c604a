/*
 * Builds and manages a GDPR privacy consent dialog. createDialog picks a portrait, landscape or
 * split-screen layout and fills in the title, content, button and announcement texts. The title
 * comes from GdprConfig when set, and everything else comes from string resources. It then adjusts
 * insets, gravity, paddings, margins and button orientation from the checks in DeviceUtils and
 * from the parsed ro.tranos.version. onAttach must run first, because it stores the context and
 * theme that createDialog, onStart and checkScreenPinned read. Configuration and multi-window
 * changes go through refreshDialog, which dismisses the dialog, rebuilds it and posts to
 * DialogRefreshHandler; onStart widens the window on large or landscape screens.
 */
package app.privacy;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.dialog.ButtonLayoutListener;
import app.ui.dialog.ClickDispatcher;
import app.ui.dialog.LoadingDialog;

import com.welnorix.geniex.R;

import config.ConfigHolder;

import compat.WindowAttributesHelper;

import gdpr.GdprConfig;

import util.WindowStyleUtils;

import java.text.Bidi;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyDialogFragment extends BaseDialogFragment {

    private static final String TAG = "PrivacyDialogFragment";
    public static ConfigHolder globalConfigHolder;
    /**
     * Optional. When set, a non-empty title replaces the default one, and createDialog runs
     * insertWordSpaces over all four texts.
     */
    public GdprConfig gdprConfig;
    /**
     * Overwritten by initConfig on every createDialog call, then trimmed and spaced by
     * CjkTextUtils before display.
     */
    public String titleText;
    public String contentText;
    /**
     * Built by initConfig with two LinkSpan regions covering the agreement names, and shown in
     * tv_announcement.
     */
    public SpannableString announcementText;


    public String acceptText;
    public String cancelText;

    /**
     * Assigned from each newly inflated view in createDialog, and reused by the button-width check
     * and by ButtonLayoutListener.
     */
    public Button okButton;
    public Button cancelButton;
    /**
     * Field copy of rl_button. The vertical restack near the end of createDialog casts this field,
     * not the local variable of the same name, to LinearLayout.
     */
    public View buttonLayout;
    /**
     * Set in onAttach. createDialog, onStart and checkScreenPinned all read it without attaching
     * it again.
     */
    public Context context;
    public String tagName;
    /**
     * Saved by refreshDialog just before the current dialog is dismissed.
     */
    public FragmentManager ownerFragmentManager;

    /**
     * Created on the first refresh and reused for later ones.
     */
    public DialogRefreshHandler handler;

    public boolean isDialogShown;
    /**
     * Resolved in onAttach from the gdprTheme attribute, with gdprDialogContent as the fallback.
     * It wraps the context used for inflation.
     */
    public int themeResId;

    public PrivacyDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a new LoadingDialog on each call and returns it. The button fields and buttonLayout
     * are replaced with views from the new inflation, so the latest call determines what they
     * point to.
     */
    @Override
    public final LoadingDialog createDialog(boolean isMultiMode) {
        LoadingDialog dialog;
        Log.d("onCreateDialog", "onCreateDialog: isInMultiWindowMode == " + isMultiMode);
        int layoutId = R.layout.os_gdpr_dialog_fragment_privacy;
        // 分屏或横屏时，非大屏设备使用横屏布局
        if (isMultiMode || (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            if (!DeviceUtils.isLargeScreen(context)) {
                layoutId = R.layout.os_gdpr_dialog_fragment_privacy_land;
            }
        }
        // 分屏且竖屏时，非大屏设备使用分屏布局
        if (isMultiMode && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !DeviceUtils.isLargeScreen(context)) {
            layoutId = R.layout.os_gdpr_dialog_fragment_privacy_multi;
        }

        View view = View.inflate(new ContextThemeWrapper(context, themeResId), layoutId, null);
        Drawable background = context.getResources().getDrawable(R.drawable.os_gdpr_dialog_background_nav);

        // The portrait top inset starts at 180dp minus the status bar height. For example, at
        // density 3 that is 540px, and minus a 72px status bar it becomes 468px.
        int topPadding = DeviceUtils.dpToPx(context, 180);

        int statusBarHeight = 0;
        Resources resources = getResources();
        if (resources != null) {
            // Looks up the platform dimension by name. An id of 0 means the resource is absent,
            // and the height then stays 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        topPadding = topPadding - statusBarHeight;
        int bottomPadding = DeviceUtils.dpToPx(context, 28);


        int navigationBarHeight = 0;
        Resources resource = context.getResources();
        int resourceId = resource.getIdentifier("navigation_bar_height", "dimen", "android");
        navigationBarHeight = resource.getDimensionPixelSize(resourceId);
        // Here bottomPadding is 28dp minus the navigation bar height. It is kept only in portrait
        // with navigation_mode 2; every other case below replaces it.
        bottomPadding -= navigationBarHeight;
        int horizontalPadding = DeviceUtils.dpToPx(context, 16);
        // In landscape the horizontal inset is dropped and the top inset is 20dp. The bottom inset
        // is 20dp, minus the navigation bar height only when navigation_mode is 2.
        if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topPadding = DeviceUtils.dpToPx(context, 20);
            horizontalPadding = 0;
            if (Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == 2) {
                bottomPadding = DeviceUtils.dpToPx(context, 20);
                bottomPadding -= navigationBarHeight;
            } else {
                bottomPadding = DeviceUtils.dpToPx(context, 20);
            }
        } else {
            // 手势导航的竖屏保留扣除导航栏高度后的底部间距
            if (Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) != 2 ||
                   context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                bottomPadding = DeviceUtils.dpToPx(context, 16);
            }
        }

        // The four inset values become transparent space around the background drawable. Later
        // large-screen and flip branches may replace this background entirely.
        InsetDrawable shadowDrawable = new InsetDrawable(background, horizontalPadding, topPadding, horizontalPadding, bottomPadding);
        view.setBackground(shadowDrawable);
        TextView mWebview = view.findViewById(R.id.mWebview);
        TextView mtvTitle = view.findViewById(R.id.mtvTitle);
        TextView mTvAnnouncement = view.findViewById(R.id.tv_announcement);
        buttonLayout = view.findViewById(R.id.rl_button);
        cancelButton = view.findViewById(R.id.mbtnCancel);
        okButton = view.findViewById(R.id.mbtnOk);
        // initConfig fills the four text fields and announcementText, and the calls below
        // dereference them.
        initConfig();

        // Trailing punctuation is stripped from the title and button texts only; the content text
        // keeps its punctuation.
        titleText = CjkTextUtils.stripTrailingPunctuation(titleText.toString());
        acceptText = CjkTextUtils.stripTrailingPunctuation(acceptText.toString());
        cancelText = CjkTextUtils.stripTrailingPunctuation(cancelText.toString());
        if (gdprConfig != null) {
            titleText = CjkTextUtils.insertWordSpaces(titleText.toString());
            contentText = CjkTextUtils.insertWordSpaces(contentText.toString());
            acceptText = CjkTextUtils.insertWordSpaces(acceptText.toString());
            cancelText = CjkTextUtils.insertWordSpaces(cancelText.toString());
        }

        mtvTitle.setText(titleText);
        mWebview.setMovementMethod(new ScrollingMovementMethod());
        mWebview.setText(contentText);
        okButton.setText(acceptText);
        cancelButton.setText(cancelText);
        View parentLayout = (View) view.findViewById(R.id.mbtnCancel).getParent();

        // The button row direction comes from the title's own base direction, which is set by its
        // first strong character and defaults to left-to-right. A title starting with Arabic
        // letters therefore mirrors the row.
        Bidi bidiTitle = new Bidi(mtvTitle.getText().toString(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
        if (!bidiTitle.baseIsLeftToRight()) {
            parentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            parentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        }
        mTvAnnouncement.setText(announcementText);
        mTvAnnouncement.setClickable(true);
        mTvAnnouncement.setMovementMethod(new LinkTouchMethod());
        // A transparent highlight color keeps a pressed span from being tinted.
        mTvAnnouncement.setHighlightColor(Color.TRANSPARENT);
        // On a flip display, the announcement height is capped by a dimension resource.
        if (DeviceUtils.isOnFlipDisplay(context)) {
            int height = context.getResources().getDimensionPixelSize(R.dimen.os_gdpr_tv_announcement_max_height);
            mTvAnnouncement.setMaxHeight(height);
        }

        // Both buttons share a single ClickDispatcher bound to this fragment.
        ClickDispatcher btnListener = new ClickDispatcher(this);
        cancelButton.setOnClickListener(btnListener);
        okButton.setOnClickListener(btnListener);
        dialog = new LoadingDialog(context, R.style.host_dialog, 1);

        // Sets the gravity when ro.tranos.version is non-empty or ro.tranos.type is empty:
        // centered in landscape, bottom otherwise. The large-screen and flip branches further down
        // can override it.
        if (DeviceUtils.isTranosOs() || TextUtils.isEmpty(DeviceUtils.getSystemProperty("ro.tranos.type"))) {
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dialog.getWindow().setGravity(Gravity.CENTER);
            } else {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        // Note the negation of isTranosOs. This block runs when ro.tranos.version or
        // ro.tranos.type is empty, and it makes the window full width with content height and no
        // decor padding.
        if (!DeviceUtils.isTranosOs() || TextUtils.isEmpty(DeviceUtils.getSystemProperty("ro.tranos.type"))) {
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            WindowStyleUtils.applyStyle(window, true);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // FLAG_LAYOUT_IN_SCREEN places the window within the whole screen.
            // FLAG_LAYOUT_INSET_DECOR then keeps its content inside the decor insets.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
            // Large screens get a centered window with the fold background when they are not in
            // multi-window mode or are in a freeform window. Otherwise a flip display gets a
            // centered window with the small background.
            if (DeviceUtils.isLargeScreen(context) && (!DeviceUtils.isInMultiWindowMode2(context) || DeviceUtils.isInFreeformWindow(context))) {
                window.setGravity(Gravity.CENTER);
                int backgroundResId = R.drawable.os_dialog_background_fold;
                view.setBackgroundResource(backgroundResId);
            } else if (DeviceUtils.isOnFlipDisplay(context)) {
                window.setGravity(Gravity.CENTER);
                int backgroundResId = R.drawable.os_dialog_background_small;
                view.setBackgroundResource(backgroundResId);
            }

            // 判断系统版本是否不低于 15
            Context env = view.getContext();
            boolean mIsPlatformVersionGET15 = false;
            String targetVersionName = "15";
            if (!TextUtils.isEmpty(targetVersionName)) {
                // Takes the last run of digits and dots in each string. For "V14.5.1" the only
                // match is "14.5.1", and the target "15" yields "15".
                Pattern pattern = Pattern.compile("[0-9.]+");
                String myVersionName = DeviceUtils.tranosVersion;
                // An empty or unread property leaves the flag false, so every os15 branch below is
                // skipped.
                if (!TextUtils.isEmpty(myVersionName)) {
                    Matcher matcher = pattern.matcher(myVersionName);
                    Matcher matcher2 = pattern.matcher(targetVersionName);
                    String me = "";
                    while (matcher.find()) {
                        me = matcher.group();
                    }
                    String target = "";
                    while (matcher2.find()) {
                        target = matcher2.group();
                    }
                    // Compares the versions numerically, part by part. For "15.0" against "15",
                    // the first parts tie, and the extra part of the device version then makes it
                    // count as at least 15. For "14.9", the comparison stops at 14 < 15 and gives
                    // false; "16" gives true at once.
                    if (me.equalsIgnoreCase(target)) {
                        mIsPlatformVersionGET15 = true;
                    } else {
                        String[] myParts = me.split("\\.");
                        String[] targetParts = target.split("\\.");
                        boolean decided = false;
                        int i = 0;
                        while (i < myParts.length && i < targetParts.length) {
                            int myV = Integer.parseInt(myParts[i]);
                            int targetV = Integer.parseInt(targetParts[i]);
                            if (myV > targetV) {
                                mIsPlatformVersionGET15 = true;
                                decided = true;
                                break;
                            } else if (myV < targetV) {
                                mIsPlatformVersionGET15 = false;
                                decided = true;
                                break;
                            }
                            i++;
                        }
                        if (!decided && myParts.length > targetParts.length) {
                            for (int j = targetParts.length; j < myParts.length; j++) {
                                if (Integer.parseInt(myParts[j]) >= 0) {
                                    mIsPlatformVersionGET15 = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            boolean mbFlipDisplay = DeviceUtils.isOnFlipDisplay(view.getContext());
            // This local variable hides the buttonLayout field. Both come from the same view id,
            // but only the field is used for the vertical restack below.
            View buttonLayout = view.findViewById(R.id.rl_button);
            View titleLayout = view.findViewById(R.id.rl_title);
            View contentLayout = view.findViewById(R.id.ll_content);
            View dialogLayout = view.findViewById(R.id.os_gdpr_dialog);
            View announceLayout = view.findViewById(R.id.tv_announcement);
            Resources res = env.getResources();
            Resources curRes = view.getContext().getResources();

            if (buttonLayout != null) {
                // With version 15 or later, the button row gets the os15 margin at the sides and
                // the small-dialog inset at top and bottom. Otherwise only the top and bottom
                // padding change, and the existing side padding is kept.
                if (mIsPlatformVersionGET15) {
                    buttonLayout.setPadding(res.getDimensionPixelOffset(R.dimen.os_dimen_rl_title_margin_os15),
                            res.getDimensionPixelOffset(R.dimen.os_dimen_small_dialog_top_bottom_inset),
                            res.getDimensionPixelOffset(R.dimen.os_dimen_rl_title_margin_os15),
                            res.getDimensionPixelOffset(R.dimen.os_dimen_small_dialog_top_bottom_inset));
                } else {
                    buttonLayout.setPadding(buttonLayout.getPaddingLeft(), curRes.getDimensionPixelOffset(R.dimen.os_dimen_rl_button_padding_top),
                            buttonLayout.getPaddingRight(), curRes.getDimensionPixelOffset(R.dimen.os_dimen_rl_button_padding_bottom));
                }
            }
            // There are three cases for the button row. Version 15 or later adds the os15 space
            // before OK, clears the announcement's bottom padding and removes the dialog's
            // elevation. A flip display stacks OK above Cancel at full width. Any other case only
            // sets the normal start margin on OK.
            if (buttonLayout instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) buttonLayout;
                View cancelBtn = view.findViewById(R.id.mbtnCancel);
                View insureBtn = view.findViewById(R.id.mbtnOk);
                if (mIsPlatformVersionGET15) {
                    if (insureBtn.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) insureBtn.getLayoutParams()).setMarginStart(res.getDimensionPixelOffset(R.dimen.os_gdpr_btn_space_os15));
                    }
                    announceLayout.setPadding(announceLayout.getPaddingLeft(), announceLayout.getPaddingTop(), announceLayout.getPaddingRight(), 0);
                    if (dialogLayout != null) {
                        dialogLayout.setElevation(0f);
                    }
                } else if (mbFlipDisplay) {
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    // Removing and re-adding both buttons puts OK first, above Cancel, whatever
                    // their order in the layout file.
                    linearLayout.removeAllViews();
                    linearLayout.addView(insureBtn);
                    linearLayout.addView(cancelBtn);
                    ((LinearLayout.LayoutParams) cancelBtn.getLayoutParams()).width = LinearLayout.LayoutParams.MATCH_PARENT;
                    ((LinearLayout.LayoutParams) insureBtn.getLayoutParams()).width = LinearLayout.LayoutParams.MATCH_PARENT;
                    ((LinearLayout.LayoutParams) insureBtn.getLayoutParams()).bottomMargin = res.getDimensionPixelOffset(R.dimen.os_dimen_small_dialog_button_space);

                    // In the flip layout, the announcement keeps its other paddings and takes a
                    // flip-specific bottom padding.
                    TextView announcementView = view.findViewById(R.id.tv_announcement);
                    announcementView.setPadding(announcementView.getPaddingLeft(), announcementView.getPaddingTop(), announcementView.getPaddingRight(), res.getDimensionPixelOffset(R.dimen.os_dimen_dialog_announcement_bottom_sh));
                } else if (insureBtn.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) insureBtn.getLayoutParams()).setMarginStart(res.getDimensionPixelOffset(R.dimen.os_gdpr_btn_space));
                }
            }

            // The corner radius is set only when the background is an InsetDrawable wrapping a
            // GradientDrawable. Any other background keeps its own radius.
            Drawable drawable = view.getBackground();
            if (drawable instanceof InsetDrawable) {
                InsetDrawable insetDrawable = (InsetDrawable) drawable;
                Drawable wrapped = insetDrawable.getDrawable();
                if (wrapped instanceof GradientDrawable) {
                    GradientDrawable backgroundDrawable = (GradientDrawable) wrapped;
                    backgroundDrawable.setCornerRadius(curRes.getDimensionPixelOffset(R.dimen.os_gdpr_dialog_bg_radius_os14));
                }
            }

            // The split line, when the layout has one, is always hidden.
            View line = view.findViewById(R.id.ll_spilt_line);
            if (line != null) {
                line.setVisibility(View.GONE);
            }

            if (titleLayout != null) {
                // Casts the title container's params to margin params. In the os15 branch, the top
                // margin is then replaced and the start, end and bottom margins are set too.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                marginLayoutParams.bottomMargin = curRes.getDimensionPixelOffset(R.dimen.os_dimen_rl_title_margin_bottom);
                marginLayoutParams.topMargin = curRes.getDimensionPixelOffset(R.dimen.os_dimen_rl_title_margin_top);

                if (mIsPlatformVersionGET15) {
                    marginLayoutParams.topMargin = curRes.getDimensionPixelOffset(R.dimen.os_dimen_rl_title_margin_os15);

                    marginLayoutParams.setMarginStart(curRes.getDimensionPixelOffset(R.dimen.os_dimen_rl_title_margin_os15));
                    marginLayoutParams.bottomMargin = curRes.getDimensionPixelOffset(R.dimen.os_dimen_small_dialog_top_bottom_inset);

                    marginLayoutParams.setMarginEnd(curRes.getDimensionPixelOffset(R.dimen.os_dimen_rl_title_margin_end_os15));
                }
            }
            if (contentLayout != null) {
                // Only the os15 case widens the content's start and end margins; otherwise the
                // layout's values stay.
                if (mIsPlatformVersionGET15 && contentLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).setMarginStart(res.getDimensionPixelOffset(R.dimen.os_content_ext_os15));
                    ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).setMarginEnd(res.getDimensionPixelOffset(R.dimen.os_content_ext_os15));
                }
            }

            // 以最长的按钮文字宽度判断按钮是否需要纵向排列
            String longestTitle = "";
            // Picks the longer of the two button texts; because of >=, a tie goes to Cancel. The
            // chosen text is then measured at the button text size.
            String[] titles = new String[]{okButton.getText().toString(), cancelButton.getText().toString()};
            int maxLength = 0;
            for (String title : titles) {
                if (title.length() >= maxLength) {
                    maxLength = title.length();
                    longestTitle = title;
                }
            }
            Paint paint = new Paint();
            paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.os_gdpr_btn_text_size));
            float longestWidth = paint.measureText(longestTitle);
            // 预留左右两边间距
            float screenPadding = 2 * context.getResources().getDimensionPixelSize(R.dimen.os_gdpr_btn_layout_padding_hor);
            // If the text is wider than the button width resource minus twice the horizontal
            // padding, the buttons are restacked vertically, 216dp wide each, OK first, with 12dp
            // above Cancel. For example, a 300px text against a 400px button with 60px padding per
            // side exceeds the 280px limit.
            if (longestWidth > (context.getResources().getDimensionPixelSize(R.dimen.os_gdpr_btn_width) - screenPadding)) {
                // Casts the field set earlier in this call, so rl_button must be a LinearLayout
                // for this path.
                LinearLayout linearLayout = (LinearLayout) this.buttonLayout;
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.removeAllViews();
                linearLayout.addView(okButton);
                linearLayout.addView(cancelButton);
                LinearLayout.LayoutParams okLp = (LinearLayout.LayoutParams) okButton.getLayoutParams();
                LinearLayout.LayoutParams cancelLp = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
                okLp.gravity = Gravity.CENTER;
                cancelLp.gravity = Gravity.CENTER;
                okLp.setMarginStart(0);
                cancelLp.setMargins(0, DeviceUtils.dpToPx(context, 12.0f), 0, 0);
                okLp.width = DeviceUtils.dpToPx(context, 216.0f);
                cancelLp.width = DeviceUtils.dpToPx(context, 216.0f);
                cancelButton.setLayoutParams(cancelLp);
                okButton.setLayoutParams(okLp);
                final Button insureButton = okButton;
                // Each button registers a ButtonLayoutListener, built with this fragment, the
                // button and 2, on its view tree. It is called on later global layout passes.
                insureButton.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonLayoutListener(this, insureButton, 2));
                final Button concelButton = cancelButton;
                concelButton.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonLayoutListener(this, concelButton, 2));
            }

            // On devices whose foldable property is "1", the fold verify string is set as the
            // title on both the window and its attributes.
            if ("1".equals(DeviceUtils.getSystemProperty("ro.os_foldable_screen_support"))) {
                window.setTitle(context.getString(R.string.os_string_fold_dialog_title_verify));
                window.getAttributes().setTitle(context.getString(R.string.os_string_fold_dialog_title_verify));
            }
            // Key events on the dialog, including back, go to a BackKeyListener bound to this
            // fragment.
            dialog.setOnKeyListener(new BackKeyListener(this));
            WindowManager.LayoutParams windowParams =  window.getAttributes();
            if (windowParams != null) {
                if (gdprConfig != null) {
                    // With a GdprConfig, the vertical window offset is reset to 0. The display
                    // cutout mode is applied only from API 28, where that attribute exists.
                    windowParams.y = 0;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowAttributesHelper.applyDisplayCutoutMode(windowParams);
                }
            }
            window.setAttributes(windowParams);
        }
        return dialog;
    }

    /**
     * Does nothing unless the fragment has a FragmentManager. Otherwise it saves that manager,
     * dismisses through the base class, runs createDialog again, and posts a message to the
     * handler, creating the handler if needed.
     */
    public final void refreshDialog(boolean isMultiMode) {
        if (getFragmentManager() != null) {
            ownerFragmentManager = getFragmentManager();
            super.onDismiss(dialog);
            createDialog(isMultiMode);
            if (handler == null) {
                handler = new DialogRefreshHandler(this);
            }
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The title comes from gdprConfig when its title is non-empty. The content, button texts and
     * announcement are taken from string resources.
     */
    private void initConfig() {
        // 如果传入了GdprConfig，则采用传入的，否则采用默认的
        if (gdprConfig != null && !TextUtils.isEmpty(gdprConfig.title)) {
            titleText = gdprConfig.title;
        } else {
            titleText = getString(R.string.os_gdpr_privacy_title);
        }
        if (gdprConfig != null && !TextUtils.isEmpty(null)) {
            contentText = null;
        } else {
            contentText = getString(R.string.os_gdpr_privacy_content);
        }
        if (gdprConfig != null && !TextUtils.isEmpty(null)) {
            acceptText = null;
        } else {
            acceptText = getString(R.string.os_gdpr_accept_btn);
        }
        if (gdprConfig != null && !TextUtils.isEmpty(null)) {
            cancelText = null;
        } else {
            cancelText = getString(R.string.os_gdpr_cancel_btn);
        }
        if (gdprConfig != null && !TextUtils.isEmpty(null)) {
            SpannableString announceTextSpan = null;
            if (!TextUtils.isEmpty(null) && gdprConfig != null) {
                announceTextSpan = new SpannableString(null);
            }
            announcementText = announceTextSpan;
            Log.d(TAG, "onCreateDialog: mGdprConfig.getAnnouncementText() === null");
        } else {
            // A zero-width space is appended to each agreement name inside the formatted
            // announcement. The spans below search for the plain names, so each span covers a name
            // without that trailing character.
            String announceText = getString(R.string.os_gdpr_privacy_announcement, getString(R.string.os_gdpr_user_agreement) + "\u200b", getString(R.string.os_gdpr_privacy_policy) + "\u200b");
            SpannableString announceTextSpan = new SpannableString(announceText);
            // 将声明中对应的协议名称标记出来
            String item1 = getString(R.string.os_gdpr_user_agreement);
            String item2 = getString(R.string.os_gdpr_privacy_policy);

            // Type 0 goes with the user agreement text and type 1 with the privacy policy.
            addClickableSpan(announceTextSpan, announceText, item1, 0);
            addClickableSpan(announceTextSpan, announceText, item2, 1);
            announcementText = announceTextSpan;
        }
    }

    /**
     * Spans only the first occurrence of item. announceText must contain item, because indexOf
     * otherwise returns -1 and setSpan rejects a negative start.
     */
    public final void addClickableSpan(SpannableString announceTextSpan, String announceText, String item, int type) {
        final int startIndex = announceText.indexOf(item);
        final int endIndex = startIndex + item.length();
        announceTextSpan.setSpan(new LinkSpan(this, type), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Stores the context for all later building and reads gdprTheme from its theme, falling back
     * to gdprDialogContent when the attribute is unset. The TypedArray is recycled right after the
     * read.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        int[] attr = new int[]{R.attr.gdprTheme};
        TypedArray typedArray = context.obtainStyledAttributes(attr);
        this.themeResId = typedArray.getResourceId(0, R.style.gdprDialogContent);
        typedArray.recycle();
    }

    /**
     * Every configuration change rebuilds with isMultiMode false, so the layout choice then
     * depends on orientation and screen size alone.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshDialog(false);
    }

    /**
     * Only entering multi-window mode triggers a rebuild here, with the split-screen layouts;
     * leaving it does nothing in this callback.
     */
    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        if (isInMultiWindowMode) {
            refreshDialog(true);
        }
    }

    /**
     * Widens the dialog in two cases: the large-screen test used in createDialog holds, or the
     * display is not a flip display, not in portrait and not in multi-window mode. In all other
     * cases the method returns early. For example, a weight of 0.6 on a 2000px-wide display gives
     * 1200px.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (this.dialog != null) {
            Context dialogContext = this.context;
            if (!(DeviceUtils.isLargeScreen(dialogContext) && (!DeviceUtils.isInMultiWindowMode2(dialogContext) || DeviceUtils.isInFreeformWindow(dialogContext))) &&
                    !(!DeviceUtils.isOnFlipDisplay(dialogContext) && dialogContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && !DeviceUtils.isInMultiWindowMode2(dialogContext))) {
                return;
            }
            Dialog dialog = this.dialog;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // 按配置的比例调整宽度
            TypedValue widthTypedValue = new TypedValue();
            // Resolving the reference with getValue reads the resource as a raw float weight
            // rather than as a pixel size.
            dialogContext.getResources().getValue(R.dimen.os_gdpr_dialog_large_screen_width_weight, widthTypedValue, true);
            float widthWeight = widthTypedValue.getFloat();

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) dialogContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            params.width = (int) (screenWidth * widthWeight);
            dialog.getWindow().setAttributes(params);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public PrivacyDialogFragment(int i) {
    }

    /**
     * Returns true while any lock task mode is active and shows a short toast then. The gesture
     * variant of the message is used when navigation_mode is 2; outside lock task mode it returns
     * false without a toast.
     */
    public static boolean checkScreenPinned(PrivacyDialogFragment privacyDialogFragment) {
        boolean screenPinned;
        ActivityManager activityManager = (ActivityManager) privacyDialogFragment.context.getSystemService(Context.ACTIVITY_SERVICE);
        int state = activityManager.getLockTaskModeState();
        if (state != ActivityManager.LOCK_TASK_MODE_NONE) {
            screenPinned = true;
            if (Settings.Secure.getInt(privacyDialogFragment.context.getContentResolver(), "navigation_mode", 0) == 2) {
                Toast.makeText(privacyDialogFragment.context, R.string.os_gdpr_tip_screen_pin_gesture, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(privacyDialogFragment.context, R.string.os_gdpr_tip_screen_pin, Toast.LENGTH_SHORT).show();
            }
        } else {
            screenPinned = false;
        }
        return screenPinned;
    }
}
