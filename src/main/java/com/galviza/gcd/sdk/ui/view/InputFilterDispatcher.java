/*
 * Routes each filter call to one of six static filter methods on InputView or InputView2, chosen
 * by the kind fixed at construction. It passes all six arguments through unchanged and hands the
 * result straight back to the framework. One class can therefore serve as the filter for every
 * input rule.
 */
package com.galviza.gcd.sdk.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

public final class InputFilterDispatcher implements InputFilter {
    public final int kind;

    public InputFilterDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (kind) {
            case 0:
                return InputView.filterAlphanumeric(source, start, end, dest, dstart, dend);
            case 1:
                return InputView.filterDigitsAndSpaces(source, start, end, dest, dstart, dend);
            case 2:
                return InputView.filterDigits(source, start, end, dest, dstart, dend);
            case 3:
                return InputView2.restrictInput(source, start, end, dest, dstart, dend);
            case 4:
                return InputView2.sanitizeInput(source, start, end, dest, dstart, dend);
            // Any kind other than 0 to 4, including negative values, falls through to
            // InputView2.limitInput.
            default:
                return InputView2.limitInput(source, start, end, dest, dstart, dend);
        }
    }
}
