/*
 * Receives the string result of a JavaScript evaluation and discards it.
 */
package app.inflate;

import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String allocTarget) {
        String t = allocTarget;
    }
}
