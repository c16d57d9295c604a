/*
 * Lazily supplies one view-model part of a web activity, chosen by kind. Kinds 0 and 3 return the
 * default provider factory, 1 and 4 the view-model store, and 2, 5 and every other value the
 * default creation extras. The activity is read at the moment invoke runs, not when the supplier
 * is built.
 */
package app.inflate;

import com.welnorix.geniex.web.WebViewActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSupplier implements Function0 {
    public final int kind;

    public final WebViewActivity activity;

    public ActivityViewModelSupplier(WebViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        WebViewActivity activity = this.activity;
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            // An unknown kind, for example 7, falls into case 2 and returns the creation extras.
            default:
            case 2:
                return activity.getDefaultViewModelCreationExtras();
            case 3:
                return activity.getDefaultViewModelProviderFactory();
            case 4:
                return activity.getViewModelStore();
            case 5:
                return activity.getDefaultViewModelCreationExtras();
        }
    }

}
