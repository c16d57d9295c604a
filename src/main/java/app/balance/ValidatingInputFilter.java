/*
 * Restricts what can be typed into a text field: each inserted piece of text is kept only when it
 * matches the regex as a whole.
 */
package app.balance;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;

public final class ValidatingInputFilter implements InputFilter {
    public final Regex validator;

    public ValidatingInputFilter(Regex regexPattern) {
        this.validator = regexPattern;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null tells Android to accept the inserted text unchanged; returning "" drops
        // it. Only the new text is matched, not the field's resulting content.
        return (charSequence != null && this.validator.matches(charSequence)) ? null : "";
    }
}
