package com.galviza.gcd.sdk.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.galviza.gcd.sdk.BaseFrameLayout;
import com.galviza.gcd.sdk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A text field with a clear button and an error line under it. The input type, hint and maximum
 * length come from the InputView attributes; the listener hears every change of the text.
 */
public class InputView2 extends BaseFrameLayout implements TextWatcher {

    public interface OnInputChangeListener {
        void onInputChange();
    }

    public static final String DATE_FORMAT = "dd/MM/yyyy";

    public int type;
    public String hint;
    public int digits;
    public AppCompatEditText editText;
    public ImageView clearButton;
    public View errorModule;
    public TextView errorText;
    public OnInputChangeListener inputChangeListener;

    public InputView2(Context context) {
        super(context);
    }

    public InputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts letters, spaces, apostrophes and hyphens, as in names.
     */
    public static CharSequence restrictInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return Pattern.matches("[a-zA-Z '\\-]*", source) ? null : "";
    }

    /**
     * Drops line breaks and other control characters from the inserted text.
     */
    public static CharSequence sanitizeInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String clean = source.toString().replaceAll("\\p{Cntrl}", "");
        return clean.length() == source.length() ? null : clean;
    }

    /**
     * Accepts digits and "/", as in a card's expiry date.
     */
    public static CharSequence limitInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return Pattern.matches("[0-9/]*", source) ? null : "";
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        type = ta.getInt(R.styleable.InputView_gcd_input_view_input_type, InputView.TYPE_NUMBER);
        hint = ta.getString(R.styleable.InputView_gcd_input_view_hint);
        digits = ta.getInt(R.styleable.InputView_gcd_input_view_number_digits, 0);
        ta.recycle();
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.gcd_input_view_layout, this);
        editText = findViewById(R.id.gcd_edit);
        clearButton = findViewById(R.id.gcd_clear);
        errorModule = findViewById(R.id.gcd_error_module);
        errorText = findViewById(R.id.gcd_error_text);
        findViewById(R.id.gcd_eye).setVisibility(GONE);
        errorModule.setVisibility(GONE);
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(v -> editText.setText(""));
        editText.setHint(hint);
        editText.addTextChangedListener(this);
        switch (type) {
            case InputView.TYPE_PASSWORD:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case InputView.TYPE_NUMBER_PASSWORD:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case InputView.TYPE_PHONE:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case InputView.TYPE_DATE:
                editText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
                editText.setHint(TextUtils.isEmpty(hint) ? DATE_FORMAT : hint);
                break;
            case InputView.TYPE_EMAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case InputView.TYPE_DIGITS_TEXT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
        if (digits > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits)});
        }
    }

    public void setOnInputChangeListener(OnInputChangeListener listener) {
        this.inputChangeListener = listener;
    }

    /**
     * The text with spaces removed.
     */
    public String get() {
        return getText().replaceAll(" ", "");
    }

    public String getText() {
        Editable text = editText.getText();
        return text == null ? "" : text.toString();
    }

    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    /**
     * The date typed in DATE_FORMAT, or null when the text is not such a date.
     */
    public Calendar getDate() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(getText()));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public void showError(String message) {
        errorText.setText(message);
        errorModule.setVisibility(VISIBLE);
    }

    public void hideError() {
        errorModule.setVisibility(GONE);
    }

    public void clearError() {
        errorText.setText(null);
        hideError();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
        if (inputChangeListener != null) {
            inputChangeListener.onInputChange();
        }
    }
}
