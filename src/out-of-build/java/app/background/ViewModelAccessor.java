/*
 * Supplies one view-model piece of a FillInformationDialog on each call: kind 0 gives the default
 * factory, 1 the view-model store and any other kind the default creation extras.
 */
package app.background;

import com.welnorix.geniex.advertise.widget.FillInformationDialog;

import kotlin.jvm.functions.Function0;

public final class ViewModelAccessor implements Function0 {
    public final int kind;
    public final FillInformationDialog dialog;

    public ViewModelAccessor(FillInformationDialog fillInfoDialog, int i) {
        this.kind = i;
        this.dialog = fillInfoDialog;
    }

    @Override
    public final Object invoke() {
        // Each invoke asks the dialog again, so nothing is cached here.
        switch (this.kind) {
            case 0:
                return this.dialog.getDefaultViewModelProviderFactory();
            case 1:
                return this.dialog.getViewModelStore();
            default:
                return this.dialog.getDefaultViewModelCreationExtras();
        }
    }
}
