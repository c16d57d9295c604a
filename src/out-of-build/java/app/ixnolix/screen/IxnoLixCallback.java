/*
 * A Boolean callback for IxnoLixMainActivity, chosen by kind. Kind 0 runs the activity's
 * handleStateChange whatever the value is. Any other kind resumes the activity's view model only
 * when the value is false.
 */
package app.ixnolix.screen;

import com.welnorix.tools.ixnolix.IxnoLixMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IxnoLixCallback implements Function1 {
    public final int kind;
    public final IxnoLixMainActivity activity;

    public IxnoLixCallback(IxnoLixMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        IxnoLixMainActivity activity = this.activity;
        Boolean bool = (Boolean) obj;
        switch (this.kind) {
            case 0:
                // A null Boolean throws NullPointerException here, before handleStateChange runs.
                bool.getClass();
                IxnoLixMainActivity.handleStateChange(activity);
                return unit;
            default:
                boolean booleanValue = bool.booleanValue();
                int i = IxnoLixMainActivity.INITIAL_VALUE;
                // A true value does nothing; a false value resumes the view model.
                if (!booleanValue) {
                    activity.getViewModel().resume();
                }
                return unit;
        }
    }
}
