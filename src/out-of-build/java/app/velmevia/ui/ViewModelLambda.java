/*
 * Supplies one of the three values a ViewModelProvider needs from the captured activity, chosen by
 * the kind passed in: 0 returns the default factory, 1 the view model store, and any other value
 * the default creation extras.
 */
package app.velmevia.ui;

import com.welnorix.geniex.asset.AssetsActivity2;

public final class ViewModelLambda implements pp.Function0 {
    public final int kind;
    public final AssetsActivity2 $this_viewModels;

    public ViewModelLambda(AssetsActivity2 assetsActivity2, int i) {
        this.kind = i;
        this.$this_viewModels = assetsActivity2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.$this_viewModels.getDefaultViewModelProviderFactory();
            case 1:
                return this.$this_viewModels.getViewModelStore();
            default:
                return this.$this_viewModels.getDefaultViewModelCreationExtras();
        }
    }
}
