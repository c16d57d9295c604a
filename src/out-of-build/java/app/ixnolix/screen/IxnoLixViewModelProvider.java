/*
 * Returns one of IxnoLixMainActivity's view model creation inputs, chosen by kind. Kind 0 returns
 * the default factory, kind 1 the view model store, and any other value the default creation
 * extras.
 */
package app.ixnolix.screen;

import com.welnorix.tools.ixnolix.IxnoLixMainActivity;

import kotlin.jvm.functions.Function0;

public final class IxnoLixViewModelProvider implements Function0 {
    public final int kind;
    public final IxnoLixMainActivity activity;

    public IxnoLixViewModelProvider(IxnoLixMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Kind 2 and any other value fall here.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
