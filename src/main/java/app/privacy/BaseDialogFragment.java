/*
 * Base for dialog fragments whose subclass builds the dialog knowing whether the activity is in
 * multi-window mode, and which are shown by replacing any fragment already under the same tag.
 */
package app.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import app.ui.dialog.LoadingDialog;

/**
 * 兼容多窗口模式
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public LoadingDialog dialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity is null while detached, so multi-window mode is then treated as false.
        final Activity activity = getActivity();
        if (activity != null) {
            dialog = createDialog(activity.isInMultiWindowMode());
        } else {
            dialog = createDialog(false);
        }
        return dialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void show(FragmentManager fragmentManager, String fragmentTag) {
        try {
            // An existing fragment with this tag is removed in the same transaction, so showing
            // twice leaves one dialog, not two.
            Fragment target = fragmentManager.findFragmentByTag(fragmentTag);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (target != null) {
                transaction.remove(target);
            }
            transaction.add(this, fragmentTag);
            // The commit is synchronous and skipped on a destroyed manager; any
            // IllegalStateException is swallowed, leaving the dialog unshown.
            if (!fragmentManager.isDestroyed()) {
                transaction.commitNowAllowingStateLoss();
            }
        } catch (IllegalStateException ignored) {

        }
    }

    public abstract LoadingDialog createDialog(boolean multiMode);
}
