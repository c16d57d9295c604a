/*
 * Edit field for money amounts that accepts only digits, dots and commas. Input passes through
 * AmountInputFilter and, if given, a maxLength filter, and is rewritten through AmountFormatter
 * after each change. The locale's language decides which character is stripped before formatting
 * and before reading the amount back. getAmountString turns the shown text into a dot-separated
 * string, from which getDoubleAmount and getLongAmount (hundredths) are derived; both give 0 on
 * empty or unparsable text. The caret is kept at the end of the text.
 */
package com.jalrevo.lib.ui.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.welnorix.geniex.R;

import app.ui.filter.AmountInputFilter;
import app.ui.filter.OnTextInputListener;

import app.util3.AmountFormatter;

import java.math.BigDecimal;

public class AmountEditText extends AppCompatEditText implements TextWatcher {
    /**
     * Only the sign of this value is used, to choose the input type; the constructor reads the
     * initial 2, so a new field starts with decimal input.
     */
    public int decimalNumber = 2;

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.editTextStyle);
        int lengthFilter;
        // Only android:maxLength is read from the XML attributes; -1 when it is absent means no
        // length filter is added.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        lengthFilter = array.getInt(0, -1);
        array.recycle();
        addTextChangedListener(this);
        AmountInputFilter filter = new AmountInputFilter(this);
        if (lengthFilter > 0) {
            setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(lengthFilter)});
        } else {
            setFilters(new InputFilter[]{filter});
        }
        // 2 is TYPE_CLASS_NUMBER, and 8194 is TYPE_CLASS_NUMBER plus TYPE_NUMBER_FLAG_DECIMAL (2 +
        // 8192).
        if (this.decimalNumber <= 0) {
            setInputType(2);
        } else {
            setInputType(8194);
        }
        setMaxLines(1);
        // Set after setInputType, this key listener limits typed characters to digits, dots and
        // commas.
        setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
    }

    @Override // android.widget.TextView
    public final void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        try {
            int length = getText().toString().length();
            // Any selection ending before the end becomes a caret at the end; the resulting
            // callback has end equal to length, so it does not loop.
            if (end < length) {
                setSelection(length);
            }
        } catch (Exception e) {
            Log.e("AmountEditText", "onSelectionChanged: ", e);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        try {
            String input = getText().toString();
            if (!TextUtils.isEmpty(input)) {
                // A language of "pt" strips dots and any other language strips commas before
                // AmountFormatter sees the digits, e.g. "1.234" under pt becomes "1234".
                String decimalSeparator = "pt".equalsIgnoreCase(getContext().getResources().getConfiguration().getLocales().get(0).getLanguage()) ? "." : ",";
                String number = input.replace(decimalSeparator, "");
                String formattedAmount = AmountFormatter.format(getContext(), number);
                if (!input.equals(formattedAmount)) {
                    // The listener is detached around setText so the rewritten text does not
                    // re-enter afterTextChanged.
                    removeTextChangedListener(this);
                    setText(formattedAmount);
                    addTextChangedListener(this);
                }
            }
        } catch (Exception e) {
            Log.e("AmountEditText", "afterTextChanged: ", e);
        }
    }

    public int getDecimalNumber() {
        return this.decimalNumber;
    }

    public void setDecimalNumber(int decimalNumber) {
        this.decimalNumber = decimalNumber;
        if (decimalNumber <= 0) {
            setInputType(2);
        } else {
            setInputType(8194);
        }
    }

    public void setOnTextInputListener(OnTextInputListener onTextInputListener) {
    }

    public String getAmountString() {
        // Uses the same locale rule as afterTextChanged, then maps AmountFormatter's grouping
        // separator to a dot so BigDecimal and Double can parse the result.
        String decimalSeparator = "pt".equalsIgnoreCase(getContext().getResources().getConfiguration().getLocales().get(0).getLanguage()) ? "." : ",";
        String number = getText().toString().replace(decimalSeparator, "");
        return number.replace(AmountFormatter.getGroupingSeparator(getContext()), ".");
    }

    public double getDoubleAmount() {
        try {
            String amountString = getAmountString();
            if (TextUtils.isEmpty(amountString)) {
                return 0.0d;
            }
            // Text such as "1.2.3" makes parseDouble throw, and the catch turns that into 0.
            return Double.parseDouble(amountString);
        } catch (Exception e) {
            Log.e("AmountEditText", "getDouble: ", e);
            return 0.0d;
        }
    }

    public long getLongAmount() {
        String amountString = getAmountString();
        if (TextUtils.isEmpty(amountString)) {
            return 0L;
        }
        try {
            // Scales to hundredths and truncates, whatever decimalNumber is: "12.345" gives
            // 1234.500, and longValue gives 1234.
            return new BigDecimal(amountString).multiply(new BigDecimal(100)).longValue();
        } catch (Exception e) {
            Log.e("AmountEditText", "getLong: ", e);
            return 0L;
        }
    }
}
