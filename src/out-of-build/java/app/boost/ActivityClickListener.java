/*
 * Acts as a dialog button listener for BoostMainActivity and ignores which dialog and button
 * fired. Kind 0 finishes the activity; any other kind passes 2 to the view model's countLiveData.
 */
package app.boost;

import android.content.DialogInterface;

import com.welnorix.tools.boost.BoostMainActivity;

public final class ActivityClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BoostMainActivity activity;

    public ActivityClickListener(BoostMainActivity a, int k) {
        this.kind = k;
        this.activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int k = this.kind;
        BoostMainActivity a = this.activity;
        switch (k) {
            case 0 -> {
                a.finish();
            }
            default -> {
                a.getViewModel().countLiveData.h(2);
            }
        }
    }
}
