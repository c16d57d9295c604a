/*
 * A no-argument action for the IxnoLix screen, chosen by kind. Kind 0 and any kind above 2 trigger
 * the activity's back press. Kind 1 asks the view model to jump, passing the activity. Kind 2
 * resumes the view model.
 */
package app.ixnolix.screen;

import com.welnorix.tools.ixnolix.IxnoLixMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IxnoLixNavigationAction implements Function0 {
    public final int kind;
    public final IxnoLixMainActivity activity;

    public IxnoLixNavigationAction(IxnoLixMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = IxnoLixMainActivity.INITIAL_VALUE;
                this.activity.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                int i2 = IxnoLixMainActivity.INITIAL_VALUE;
                IxnoLixMainActivity ixnoLixMainActivity = this.activity;
                // The activity is both where the view model comes from and the argument handed to
                // jump.
                ixnoLixMainActivity.getViewModel().jump(ixnoLixMainActivity);
                return Unit.INSTANCE;
            case 2:
                int i3 = IxnoLixMainActivity.INITIAL_VALUE;
                // This performs the same resume as the false case in IxnoLixCallback.
                this.activity.getViewModel().resume();
                return Unit.INSTANCE;
            // Kind 3 and any larger value act the same as kind 0.
            default:
                int i4 = IxnoLixMainActivity.INITIAL_VALUE;
                this.activity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
