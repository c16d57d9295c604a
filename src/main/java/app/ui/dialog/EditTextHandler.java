/*
 * Handler bound to a given looper that carries a public weak reference, which callers assign
 * directly and read back through getEditTextWR.
 */
package app.ui.dialog;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class EditTextHandler extends Handler {
    public WeakReference editTextRef;

    public WeakReference getEditTextWR() {
        return this.editTextRef;
    }

    public EditTextHandler(Looper looper) {
        super(looper);
    }
}
