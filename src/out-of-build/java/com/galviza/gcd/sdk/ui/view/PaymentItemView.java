/*
 * Builds one row of a payment screen whose look and tap behaviour depend on an integer item type.
 * parseAttributes reads type, icon, title, subtitle and button text from XML; initViews inflates
 * gcd_payment_item_view, keeps its child views, applies those values and calls setItemType.
 * setItemType creates at most one inner helper for types 1 to 6, which edits the outer view's
 * shared fields and installs the header click and touch listeners. Callers reach the live helper
 * through its field to bind state, and a header tap reaches itemClickListener only through that
 * helper's performClick.
 */
package com.galviza.gcd.sdk.ui.view;

import com.galviza.gcd.sdk.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cashier_desk.BaseView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


import s6.ImageRequest;
import s6.PhoneFormatter;

public class PaymentItemView extends BaseView {
    public ViewGroup buttonGroup;
    /**
     * At most one of these six helper fields is non-null at a time; setItemType clears the others
     * on every call.
     */
    public StatusItem statusItem;
    public PendingItem pendingItem;
    public ViewGroup countdownGroup;
    public CardLogoItem cardItem;
    public ChannelLogoItem channelItem;
    public ProcessingItem processingItem;
    public CountdownItem countdownItem;
    public View headerView;
    public ImageView statusIconView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView timerView;
    public TextView timerHintView;
    public TextView countdownText;
    public TextView countdownHint;
    public ViewGroup timerGroup;
    public TextView stateTextView;
    public ViewGroup contentGroup;
    /**
     * Called from BaseItem.performClick when the active helper is clickable; CountdownItem
     * bypasses it.
     */
    public OnItemClickListener itemClickListener;
    public GCDButton actionButton;
    public String subtitleText;
    public String buttonText;
    public int iconRes;
    public int itemType;
    public String titleText;
    public View highlightView;

    // The pressed highlight covers the whole header.
    private void syncHeight() {
        ViewGroup.LayoutParams lp = highlightView.getLayoutParams();
        lp.height = headerView.getHeight();
    }

    public PaymentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        View parent = View.inflate(getContext(), R.layout.gcd_payment_item_view, this);
        headerView = parent.findViewById(R.id.gcd_pi_head);
        highlightView = parent.findViewById(R.id.gcd_pi_highlight);
        iconView = parent.findViewById(R.id.gcd_pi_icon);
        contentGroup = parent.findViewById(R.id.gcd_pi_content);
        titleView = parent.findViewById(R.id.gcd_pi_title);
        subtitleView = parent.findViewById(R.id.gcd_pi_subtitle);
        timerGroup = parent.findViewById(R.id.gcd_pi_timer_group);
        timerView = parent.findViewById(R.id.gcd_pi_timer);
        timerHintView = parent.findViewById(R.id.gcd_pi_timer_hint);
        statusIconView = parent.findViewById(R.id.gcd_pi_status);
        actionButton = parent.findViewById(R.id.gcd_pi_btn);
        buttonGroup = parent.findViewById(R.id.gcd_pi_button_group);
        stateTextView = parent.findViewById(R.id.gcd_pi_state);
        countdownGroup = parent.findViewById(R.id.gcd_pi_countdown_group);
        countdownText = parent.findViewById(R.id.gcd_pi_countdown);
        countdownHint = parent.findViewById(R.id.gcd_pi_countdown_hint);

        // These use what parseAttributes stored; if attrs was null they are 0 or null, and type 0
        // creates no helper.
        iconView.setImageResource(iconRes);
        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
        actionButton.setText(buttonText);
        setItemType(itemType);

        // Queued so the header has been laid out first; before layout getHeight returns 0.
        post(() -> syncHeight());
    }

    @Override
    public void parseAttributes(Context context, AttributeSet attrs) {
        // Without attributes every field keeps its default: itemType and iconRes 0, texts null.
        if (attrs == null) {
            return;
        }

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.PaymentItemView);
        itemType = t.getInt(R.styleable.PaymentItemView_pi_item_type, 0);
        iconRes = t.getResourceId(R.styleable.PaymentItemView_pi_icon, 0);
        titleText = t.getString(R.styleable.PaymentItemView_pi_title);
        subtitleText = t.getString(R.styleable.PaymentItemView_pi_subtitle);
        buttonText = t.getString(R.styleable.PaymentItemView_pi_button_text);
        // Given back once all values are copied; the TypedArray must not be read after recycle.
        t.recycle();
    }

    // Only the item matching the type is kept; its constructor sets up the shared views.
    public void setItemType(int itemType) {
        // Clearing all six first means a caller holding the old type's field sees null rather than
        // a stale helper.
        statusItem = null;
        pendingItem = null;
        cardItem = null;
        channelItem = null;
        processingItem = null;
        countdownItem = null;
        this.itemType = itemType;
        switch (itemType) {
            case 1:
                statusItem = new StatusItem();
                break;
            case 2:
                pendingItem = new PendingItem();
                break;
            case 3:
                cardItem = new CardLogoItem();
                break;
            case 4:
                channelItem = new ChannelLogoItem();
                break;
            case 5:
                processingItem = new ProcessingItem();
                break;
            case 6:
                countdownItem = new CountdownItem();
                break;
            // Type 0 or any value above 6 leaves every helper null while listeners set by an
            // earlier helper stay on the header, so callers must null-check the fields.
            default:
                break;
        }
    }

    public void hideStatusIcon() {
        statusIconView.setVisibility(View.GONE);
    }

    public void setOnPiItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void showDoneIcon() {
        statusIconView.setVisibility(View.VISIBLE);
        statusIconView.setImageResource(R.drawable.gcd_logo_done);
    }

    public void showFailIcon() {
        statusIconView.setVisibility(View.VISIBLE);
        statusIconView.setImageResource(R.drawable.gcd_logo_failed);
    }

    public void showPendingIcon() {
        statusIconView.setVisibility(View.VISIBLE);
        statusIconView.setImageResource(R.drawable.gcd_logo_pending);
    }

    public interface OnItemClickListener {
        void onClick();
    }

    /**
     * Its constructor runs before each subclass constructor, so every new helper replaces the
     * header listeners and clears the icon tag before the subclass sets its layout.
     */
    public class BaseItem {
        public BaseItem() {
            headerView.setOnClickListener(v -> onHeaderClick(v));
            headerView.setOnTouchListener((v, event) -> onTouch(event));
            iconView.setTag(null);
        }

        @SensorsDataInstrumented
        private void onHeaderClick(View view) {
            // This calls the helper's own performClick, so CountdownItem's override runs for that
            // type; the tap is then reported to Sensors Data.
            performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * The highlight follows the press only while isClickable is true, so a disabled row gives
         * no pressed feedback. Returning false lets the event go on to the click listener.
         */
        private boolean onTouch(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isClickable()) {
                        highlightView.setVisibility(View.VISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (isClickable()) {
                        highlightView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        public void setSubtitle(String subtitle) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        }

        public void performClick() {
            // Both the helper's clickable rule and a registered listener are needed; otherwise the
            // tap is dropped.
            if (isClickable() && itemClickListener != null) {
                itemClickListener.onClick();
            }
        }

        public boolean isClickable() {
            return true;
        }

        /**
         * CountdownItem uses this instead of resetViews: content and action button hidden, fail
         * icon shown, button group visible, countdown group hidden.
         */
        public void showBaseLayout(){
            contentGroup.setVisibility(View.GONE);
            showFailIcon();
            actionButton.setVisibility(View.GONE);
            buttonGroup.setVisibility(View.VISIBLE);
            countdownGroup.setVisibility(View.GONE);
        }

        public void setIconRes(int iconRes) {
            iconView.setImageResource(iconRes);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        /**
         * Subclasses override both state methods to also swap icons; constructors call them, which
         * runs the override.
         */
        public void showNormalState() {
            titleView.setTextColor(Color.parseColor("#202046"));
            subtitleView.setTextColor(Color.parseColor("#99000000"));
            setContentAlpha(1f);
        }

        /**
         * Differs from the normal state in subtitle colour and half alpha on icon, title and
         * subtitle.
         */
        public void showDisabledState() {
            titleView.setTextColor(Color.parseColor("#202046"));
            subtitleView.setTextColor(Color.parseColor("#FE5455"));
            setContentAlpha(0.5f);
        }

        /**
         * The timer hides only when time is up and no appeal hint is needed. Example: 0 with
         * appeal true shows the group with just the hint; 90000 with appeal false shows the
         * formatted time without the hint.
         */
        public void updateCountdown(long remainingMillis, boolean appeal) {
            if (remainingMillis <= 0 && !appeal) {
                timerGroup.setVisibility(View.GONE);
            } else {
                timerGroup.setVisibility(View.VISIBLE);
                timerView.setVisibility(remainingMillis > 0 ? View.VISIBLE : View.GONE);
                timerView.setText(getContext().getString(R.string.gcd_work_time_hint, PhoneFormatter.formatTime(remainingMillis)));
                timerHintView.setVisibility(appeal ? View.VISIBLE : View.GONE);
            }
        }

        public void hideTimer() {
            timerGroup.setVisibility(View.GONE);
        }

        public void setContentAlpha(float alpha) {
            iconView.setAlpha(alpha);
            titleView.setAlpha(alpha);
            subtitleView.setAlpha(alpha);
        }

        /**
         * Baseline for list-style helpers: content visible; timer, status icon, button and button
         * group hidden.
         */
        public void resetViews() {
            contentGroup.setVisibility(View.VISIBLE);
            timerGroup.setVisibility(View.GONE);
            statusIconView.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            buttonGroup.setVisibility(View.GONE);
        }
    }

    public class StatusItem extends BaseItem {
        public boolean waiting;
        public boolean done;

        public StatusItem() {
            resetViews();
            setTitle(getContext().getString(R.string.gcd_recipient_set_password));
            showNormalState();
        }

        @Override
        public boolean isClickable() {
            // Clickable unless waiting and not done: waiting with done false gives false, waiting
            // with done true gives true, not waiting is always true.
            return !waiting || done;
        }

        public void bind(boolean waiting, boolean done, String subtitle, long countdown) {
            this.waiting = waiting;
            this.done = done;
            setSubtitle(subtitle);
            // done picks colours and icons while waiting alone picks the title, so a waiting and
            // done row shows the countdown title in normal colours.
            if (done) {
                showNormalState();
            } else {
                showDisabledState();
            }
            setTitle(waiting ? getContext().getString(R.string.gcd_recipient_completing_soon, PhoneFormatter.formatTime(countdown))
                    : getContext().getString(R.string.gcd_recipient_set_password_hint));
        }

        @Override
        public void showNormalState() {
            super.showNormalState();
            setIconRes(R.drawable.gcd_payment_status);
            // The status icon shows done in the normal state and is hidden in the disabled state.
            showDoneIcon();
        }

        @Override
        public void showDisabledState() {
            super.showDisabledState();
            setIconRes(R.drawable.gcd_payment_status_error);
            hideStatusIcon();
        }
    }

    public class PendingItem extends BaseItem {
        /**
         * Starts false, so the row ignores taps and shows no highlight until bind passes true.
         */
        public boolean enabled;

        public PendingItem() {
            resetViews();
            setTitle(getContext().getString(R.string.gcd_recipient_please_wait));
            showNormalState();
        }

        @Override
        public boolean isClickable() {
            return enabled;
        }

        public void bind(boolean enabled, String subtitle, long countdown) {
            this.enabled = enabled;
            // The title carries the formatted countdown whatever enabled is.
            setTitle(getContext().getString(R.string.gcd_recipient_get_txn_status, PhoneFormatter.formatTime(countdown)));
            setSubtitle(subtitle);
            if (enabled) {
                showNormalState();
            } else {
                showDisabledState();
            }
        }

        @Override
        public void showNormalState() {
            super.showNormalState();
            setIconRes(R.drawable.gcd_transaction_pending);
            setContentAlpha(1f);
            showDoneIcon();
        }

        @Override
        public void showDisabledState() {
            super.showDisabledState();
            setIconRes(R.drawable.gcd_transaction_pending_error);
            setContentAlpha(0.5f);
            hideStatusIcon();
        }
    }

    public class CardLogoItem extends BaseItem {
        public CardLogoItem() {
            resetViews();
            showNormalState();
            showDoneIcon();
        }

        /**
         * Sets placeholder, URL and round crop on a new request, then loads into the shared icon
         * view; ChannelLogoItem differs only in its placeholder.
         */
        public void loadLogo(String logo) {
            ImageRequest request = new ImageRequest();
            request.placeholder = R.drawable.gcd_payment_logo;
            request.url = logo;
            request.circle = true;
            request.load(iconView);
        }
    }

    public class ChannelLogoItem extends BaseItem {
        public ChannelLogoItem() {
            resetViews();
            showNormalState();
            showDoneIcon();
        }

        public void loadLogo(String logo) {
            ImageRequest request = new ImageRequest();
            request.placeholder = R.drawable.gcd_payment_icon;
            request.url = logo;
            request.circle = true;
            request.load(iconView);
        }
    }

    public class ProcessingItem extends BaseItem {
        /**
         * Keeps BaseItem's isClickable, which returns true.
         */
        public ProcessingItem() {
            resetViews();
            showNormalState();
            showDoneIcon();
        }
    }

    /**
     * Uses the countdown group and state text in place of the list layout that resetViews sets up.
     */
    public class CountdownItem extends BaseItem{
        public Runnable clickAction;
        public CountdownItem(){
            showBaseLayout();
            stateTextView.setText(R.string.gcd_recipient_txn_state_processing);
            setIconRes(R.drawable.gcd_payment_logo);
            setContentAlpha(1f);
        }

        /**
         * Same rules as BaseItem.updateCountdown, applied to countdownGroup, countdownText and
         * countdownHint instead of the timer views.
         */
        @Override
        public void updateCountdown(long remainingMillis, boolean appeal) {
            if (remainingMillis <= 0 && !appeal) {
                countdownGroup.setVisibility(View.GONE);
            } else {
                countdownGroup.setVisibility(View.VISIBLE);
                countdownText.setVisibility(remainingMillis > 0 ? View.VISIBLE : View.GONE);
                countdownText.setText(getContext().getString(R.string.gcd_work_time_hint, PhoneFormatter.formatTime(remainingMillis)));
                countdownHint.setVisibility(appeal ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void performClick() {
            if (clickAction != null){
                clickAction.run();
            }
        }
    }
}
