/*
 * Base for the SDK's fragments. onCreateView inflates the layout given by getLayoutResId, and
 * onViewCreated then runs setupView, initData and processLogic in that order. addCancelable
 * forwards requests to the hosting BaseActivity, so they are cancelled along with it. A loading
 * dialog lives with the view: showLoadingDialog creates or dismisses it, and onDestroyView
 * dismisses it and drops it.
 */
package com.galviza.gcd.sdk.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galviza.gcd.sdk.LoadingDialog;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;

public abstract class BaseFragment extends Fragment {

    public final String TAG = getClass().getSimpleName();

    public Activity mActivity;

    public LoadingDialog mLoadingDialog;

    public View mParentView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // An id of zero or less leaves mParentView null; AndroidX fragments then skip
        // onViewCreated, so the three setup hooks never run.
        if (this.getLayoutResId() > 0) {
            mParentView = inflater.inflate(this.getLayoutResId(), container, false);
        }
        return mParentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    public void addCancelable(Request request, Cancelable cancelable) {
        // When the host is not a BaseActivity, the request is not registered anywhere and will not
        // be cancelled with the activity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addCancelable(request, cancelable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mParentView = null;
        mActivity = null;
        // Dismissing here keeps the dialog from outliving the view, and clearing the field makes
        // the next show build a new dialog on the current activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
        initData();
        processLogic();
    }

    public void showLoadingDialog(boolean isShow) {
        showLoadingDialog(isShow, "");
    }

    public void showLoadingDialog(boolean isShow, String message) {
        Activity activity = getActivity();
        // Without a live host activity both showing and hiding do nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (isShow) {
            // A new dialog is created only when none is showing, so repeated show calls never
            // stack dialogs; the hide branch nulls the field after dismissing.
            if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
                mLoadingDialog = new LoadingDialog(activity);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.setCancelable(true);
                mLoadingDialog.show();
            }
        } else {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }
    }

    /**
     * layout id
     */
    public abstract int getLayoutResId();

    /**
     * set view
     */
    public abstract void setupView();

    /**
     * init data
     */
    public abstract void initData();

    public abstract void processLogic();
}
