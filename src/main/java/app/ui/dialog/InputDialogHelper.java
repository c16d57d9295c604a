/*
 * Holds the state of an input prompt dialog: its edit text and material wrapper, an optional
 * caller dismiss listener, keyboard-tracking objects and a dismissed flag. Focus changes and text
 * watchers call getConfirmButton so the positive button is enabled only while the text is
 * non-empty. The button is looked up through the prompt dialog's controller. Fields are public and
 * filled by callers, so the getters return null until they are set.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.transsion.widgetslib.widget.editext.ExtendedEditText;
import com.transsion.widgetslib.widget.editext.OSMaterialEditText;

import app.dialog.WindowHangDetector;
import app.task.KeyboardLayoutListener;

public final class InputDialogHelper implements View.OnFocusChangeListener {
    public Context context;
    public PromptDialog dialogInfo;
    public boolean dismissed;
    public View anchorView;
    public boolean hasContent;
    public ExtendedEditText editText;
    public OSMaterialEditText materialEditText;
    public DialogInterface.OnDismissListener dismissListener;
    public WindowHangDetector transitionState;
    public KeyboardLayoutListener globalLayoutListener;

    /**
     * Always true, so watchers always apply the non-empty rule to the confirm button.
     */
    public boolean getNeedEmptyUnable() {
        return true;
    }

    public EditText getmEditText() {
        return this.editText;
    }

    /**
     * Always null; this helper has no separate error text view.
     */
    public TextView getmErrorText() {
        return null;
    }

    public OSMaterialEditText getmOSMaterialEditText() {
        return this.materialEditText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (getConfirmButton() != null) {
            getConfirmButton().setEnabled(this.editText.getText().toString().length() > 0);
        }
    }

    public final Button getConfirmButton() {
        // Null until the prompt dialog is built (text set while the dialog is made up has no
        // button to enable yet). A null dialogInfo throws.
        return this.dialogInfo.dialog == null ? null : this.dialogInfo.dialog.controller.positiveButton;
    }

    public void setHasContent(boolean hasContent) {
        // Throws if materialEditText is null, unlike setOSMaterialEditTextError, which checks for
        // null first.
        this.materialEditText.f(hasContent, false);
    }

    public void setOSMaterialEditTextError(boolean error) {
        OSMaterialEditText oSMaterialEditText = this.materialEditText;
        if (oSMaterialEditText != null) {
            // Passes the current j0 value back as the first argument and only changes the second.
            oSMaterialEditText.f(oSMaterialEditText.j0, error);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        // Adds rather than replaces, so each call attaches one more watcher.
        this.editText.addTextChangedListener(textWatcher);
    }
}
