/*
 * Validates three form fields live: after each edit it checks the whole text and shows or hides
 * that field's error view. Kind 0 checks the email, 1 the phone and any other kind the code, each
 * against a FragmentHelper rule. Nothing happens before or during a change; only afterTextChanged
 * acts.
 */
package app.background;

import app.internal.FormBinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.overlay.FragmentHelper;
import accumulate.ui.AccumulateUi;

public final class ValidationWatcher implements TextWatcher {
    /**
     * Picks both the rule and the error view, so the watcher must be attached to the input that
     * matches its kind.
     */
    public final int kind;
    public final FormBinding binding;

    public ValidationWatcher(FormBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    private final void noopChange1(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noopChange2(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noopChange3(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noopChange4(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noopChange5(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void noopChange6(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                TextView textView = this.binding.emailError;
                // A null Editable leaves the error view as it was. Any other text, an empty one
                // included, goes to the email check.
                String email = editable != null ? editable.toString() : null;
                if (email != null) {
                    if (!FragmentHelper.isValidEmail(email)) {
                        AccumulateUi.show(textView);
                        return;
                    } else {
                        AccumulateUi.hide(textView);
                        return;
                    }
                }
                return;
            case 1:
                TextView textView2 = this.binding.phoneError;
                String phone = editable != null ? editable.toString() : null;
                if (phone != null) {
                    if (!FragmentHelper.isValidPhone(phone)) {
                        AccumulateUi.show(textView2);
                        return;
                    } else {
                        AccumulateUi.hide(textView2);
                        return;
                    }
                }
                return;
            default:
                TextView textView3 = this.binding.codeError;
                String code = editable != null ? editable.toString() : null;
                if (code != null) {
                    // Unlike email and phone, an empty code is flagged here without calling the
                    // checker. Non-empty text goes to FragmentHelper.isValidCode with the
                    // arguments 10 and 13.
                    boolean isInvalid = code.length() == 0 || !FragmentHelper.isValidCode(
                            code, 10, 13);
                    // For example, an empty text shows codeError, and text the checker accepts
                    // hides the error again on the next edit.
                    if (isInvalid) {
                        AccumulateUi.show(textView3);
                        return;
                    } else {
                        AccumulateUi.hide(textView3);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(
            CharSequence charSequence,
            int start,
            int count,
            int after) {
        // No kind acts before a change; validation waits for afterTextChanged so it sees the final
        // text.
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(
            CharSequence charSequence,
            int start,
            int before,
            int count) {
        switch (this.kind) {
        }
    }
}
