/*
 * Adapts a Kotlin no-argument function to a View click listener: each click on the view it is
 * registered on calls action.invoke() once and drops the result.
 */
package app.compose.lambdas;

import android.view.View;

public final class ClickActionListener implements android.view.View.OnClickListener {
    public final int mode;
    public final kotlin.jvm.functions.Function0 action;

    public ClickActionListener(int mode, kotlin.jvm.functions.Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Every branch, default included, makes the same call, so any int mode, even one outside 0
        // to 4, behaves the same way, and the clicked view is never read.
        switch (this.mode) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            case 2:
                this.action.invoke();
                break;
            case 3:
                this.action.invoke();
                break;
            case 4:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
    }
}
