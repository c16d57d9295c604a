package app.background;

import app.internal.FormBinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.overlay.FragmentHelper;
import accumulate.ui.AccumulateUi;

/**
 * Shows or hides an error label on each edit: kind 0 email, 1 phone, any other kind code. Only
 * afterTextChanged does anything.
 */
public final class ValidationWatcher implements TextWatcher {
    public final int kind;
    public final FormBinding binding;

    public ValidationWatcher(FormBinding adapterBinder, int kind) {
        this.kind = kind;
        this.binding = adapterBinder;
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
                FormBinding adapterBinder = this.binding;
                TextView textView = adapterBinder.emailError;
                // A null Editable leaves the label as it was.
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
                FormBinding adapterBinder2 = this.binding;
                TextView textView2 = adapterBinder2.phoneError;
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
                FormBinding adapterBinder3 = this.binding;
                TextView textView3 = adapterBinder3.codeError;
                String code = editable != null ? editable.toString() : null;
                if (code != null) {
                    // For the code, empty text counts as invalid without calling the validator,
                    // while empty email or phone text is passed to theirs.
                    boolean isInvalid = code.length() == 0 ? true : !FragmentHelper.isValidCode(
                            code, 10, 13);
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
            int i,
            int i2,
            int i3) {
        // No kind has a case here, so this is a no-op, as is onTextChanged.
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(
            CharSequence charSequence,
            int i,
            int i2,
            int i3) {
        switch (this.kind) {
        }
    }
}
