/*
 * Returns the nickname activity's default ViewModel factory for case 0, its ViewModelStore for
 * case 1, and its default creation extras for any other id.
 */
package app.account.ui;

import com.welnorix.geniex.account.NickActivity;
import kotlin.jvm.functions.Function0;

public final class NickViewModelSource implements Function0 {
    public final int classId;
    public final NickActivity activity;

    public NickViewModelSource(NickActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Every id other than 0 and 1, negatives included, lands here.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
