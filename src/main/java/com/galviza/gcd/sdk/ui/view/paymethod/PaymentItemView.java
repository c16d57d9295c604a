package com.galviza.gcd.sdk.ui.view.paymethod;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galviza.gcd.sdk.AddCardPaymentItem;
import com.galviza.gcd.sdk.BalancePaymentItem;
import com.galviza.gcd.sdk.CashboxPaymentItem;
import com.galviza.gcd.sdk.FlexiPaymentItem;
import com.galviza.gcd.sdk.PayCodePaymentItem;
import com.galviza.gcd.sdk.PaymentMethodItem2;
import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.util.SizeUtils;

/**
 * One row of the payment method list: logo, title, subtitle, discount, message and tips, a check
 * flag and an action. setItemType binds the row to the item kind it shows; the item object of
 * that kind then drives the views.
 */
public class PaymentItemView extends LinearLayout {

    /**
     * Called with the row's tag (its adapter position) when the row is clicked.
     */
    public interface OnPiItemClickListener<T> {
        void onPiItemClick(T tag);
    }

    public LinearLayout bodyLayout;
    public ImageView logoIv;
    public TextView titleTv;
    public TextView subTitleTv;
    public TextView discountTv;
    public TextView detailView;
    public TextView messageView;
    public TextView tipsView;
    public ImageView flagIv;
    public ImageView checkView;
    public View actionView;
    public TextView actionTextView;

    public int itemType;
    public FlexiPaymentItem okyItem;
    public BalancePaymentItem jalreVoItem;
    public PaymentMethodItem2 bankCardItem;
    public PaymentMethodItem2 bankAccountItem;
    public PaymentMethodItem2 sudDItem;
    public AddCardPaymentItem addBankCard;
    public PaymentMethodItem2 payByBankItem;
    public CashboxPaymentItem cashBoxItem;
    public PayCodePaymentItem payCodeItem;

    private OnPiItemClickListener<Object> itemClickListener;

    public PaymentItemView(Context context) {
        this(context, null);
    }

    public PaymentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = SizeUtils.dp2px(12f);
        setPadding(pad, pad, pad, pad);

        bodyLayout = new LinearLayout(context);
        bodyLayout.setOrientation(HORIZONTAL);
        bodyLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(bodyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int logoSize = SizeUtils.dp2px(32f);
        logoIv = new ImageView(context);
        bodyLayout.addView(logoIv, new LayoutParams(logoSize, logoSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        bodyLayout.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        titleTv = text(texts, 16, R.color.gcd_text_color_black);
        subTitleTv = text(texts, 13, R.color.gcd_text_color_grey);
        discountTv = text(texts, 13, R.color.gcd_text_color_purple);
        detailView = text(texts, 13, R.color.gcd_text_color_grey);
        messageView = text(texts, 12, R.color.gcd_text_color_grey_2);

        actionView = actionTextView = new TextView(context);
        actionTextView.setTextColor(getResources().getColor(R.color.gcd_theme_color, null));
        actionView.setVisibility(GONE);
        bodyLayout.addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int flagSize = SizeUtils.dp2px(20f);
        checkView = new ImageView(context);
        bodyLayout.addView(checkView, new LayoutParams(flagSize, flagSize));
        flagIv = checkView;

        tipsView = text(this, 12, R.color.gcd_color_fail);

        setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onPiItemClick(getTag());
            }
        });
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(getResources().getColor(color, null));
        tv.setVisibility(GONE);
        parent.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    @SuppressWarnings("unchecked")
    public void setOnPiItemClickListener(OnPiItemClickListener<?> listener) {
        this.itemClickListener = (OnPiItemClickListener<Object>) listener;
    }

    /**
     * Clears what the previous binding showed and creates the item of the given kind: 1 Flexi,
     * 2 wallet balance, 3 bank card, 4 bank account, 5 USSD, 6 add bank card, 7 bank transfer,
     * 8 cash box, 9 pay code.
     */
    public void setItemType(int type) {
        itemType = type;
        logoIv.setImageDrawable(null);
        titleTv.setText(null);
        for (TextView tv : new TextView[]{subTitleTv, discountTv, detailView, messageView, tipsView}) {
            tv.setText(null);
            tv.setVisibility(GONE);
        }
        actionView.setVisibility(GONE);
        checkView.setVisibility(GONE);
        setEnabledStyle();
        switch (type) {
            case 1:
                okyItem = new FlexiPaymentItem(this);
                break;
            case 2:
                jalreVoItem = new BalancePaymentItem(this);
                break;
            case 3:
                bankCardItem = new PaymentMethodItem2(this);
                break;
            case 4:
                bankAccountItem = new PaymentMethodItem2(this);
                break;
            case 5:
                sudDItem = new PaymentMethodItem2(this);
                break;
            case 6:
                addBankCard = new AddCardPaymentItem(this);
                break;
            case 7:
                payByBankItem = new PaymentMethodItem2(this);
                break;
            case 8:
                cashBoxItem = new CashboxPaymentItem(this);
                break;
            case 9:
                payCodeItem = new PayCodePaymentItem(this);
                break;
            default:
                break;
        }
    }

    public void setEnabledStyle() {
        titleTv.setTextColor(getResources().getColor(R.color.gcd_text_color_black, null));
        setClickable(true);
    }

    public void setDisabledStyle() {
        titleTv.setTextColor(getResources().getColor(R.color.gcd_text_color_grey_3, null));
        setClickable(false);
    }
}
