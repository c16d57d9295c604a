/*
 * Text watcher with two modes set by its constructor, which reacts only after the text changes.
 * Mode 0 weakly holds an input dialog helper: it enables the helper's confirm button while the
 * text is non-empty, then calls a("") on its material edit text. Mode 1 updates an account form,
 * showing the clear icon for any text and enabling submit once the text reaches eight characters.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import ads.client.AccountItemBinding;

public final class InputTextWatcherUnreached implements TextWatcher {
    public final int mode;
    public final Object target;

    /**
     * The int argument is ignored, and the helper is held weakly so the watcher does not keep it
     * alive.
     */
    public InputTextWatcherUnreached(InputDialogHelper inputDialogHelper, int i) {
        this.mode = 0;
        this.target = new WeakReference(inputDialogHelper);
    }

    public InputTextWatcherUnreached(AccountItemBinding accountItemBinding) {
        this.mode = 1;
        this.target = accountItemBinding;
    }

    private final void handleBefore(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleAfter(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleDelete(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                InputDialogHelper inputDialogHelper = (InputDialogHelper) ((WeakReference) this.target).get();
                if (inputDialogHelper != null) {
                    // Skipped while the dialog has no button yet; otherwise typing "abc" enables
                    // it and deleting back to "" disables it.
                    if (inputDialogHelper.getConfirmButton() != null && inputDialogHelper.getNeedEmptyUnable()) {
                        inputDialogHelper.getConfirmButton().setEnabled(editable.toString().length() > 0);
                    }
                    if (inputDialogHelper.getmOSMaterialEditText() != null) {
                        inputDialogHelper.getmOSMaterialEditText().a("");
                        return;
                    }
                    return;
                }
                return;
            default:
                AccountItemBinding accountItemBinding = (AccountItemBinding) this.target;
                // A null editable leaves the views unchanged; 0 and 8 are View.VISIBLE and
                // View.GONE, so 7 characters show the icon but keep submit disabled, and 8 enable
                // it.
                if (editable != null) {
                    ((ImageView) accountItemBinding.clearIcon).setVisibility(editable.length() > 0 ? 0 : 8);
                    ((Button) accountItemBinding.submitButton).setEnabled(editable.length() >= 8);
                    return;
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The mode is read, but no work is done before or during a change.
        int mode = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
    }
}
