/*
 * Handles a dialog button press for HomeFragment. Kind 0 sets the view model's "app" flag to
 * false, while any other kind calls navigateTo with 2 on the hosting MainActivity.
 */
package app.home2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.welnorix.geniex.MainActivity;

// Click listener for the HomeFragment dialogs; the kind selects the action
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;

    public DialogClickListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeFragment homeFragment = this.fragment;
        switch (this.kind) {
            case 0:
                homeFragment.getViewModel().setFlag("app", false);
                return;
            default: {
                // getActivity is null once the fragment is detached, and instanceof fails on null,
                // so a detached fragment or a different host activity turns the press into a
                // no-op.
                FragmentActivity activity = homeFragment.getActivity();
                MainActivity mainActivity;
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    mainActivity.navigateTo(2, null);
                }
                return;
            }
        }
    }
}
