/*
 * Runs a multi-step flow inside one activity as a stack of views in a single container. next
 * pushes a view and slides it in over the current one, and back pops views and slides the previous
 * one back in. Each view's tag is expected to be its page controller: loading calls and back
 * presses are forwarded to the tag of the top view. Views under the top stay in the container but
 * are hidden, unless next drops them or back pops them, in which case they are removed after their
 * animation.
 */
package com.galviza.gcd.sdk.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galviza.gcd.sdk.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiFlowActivity extends BaseStyleActivity {

    /**
     * Base for page controllers stored as a view's tag; by default a back press pops one view.
     */
    public abstract class Common implements BackHandler {

        @Override
        public void backPressed() {
            back();
        }

        public abstract void startLoading();

        public abstract void stopLoading();
    }

    public interface BackHandler {

        void backPressed();
    }

    public ViewGroup mContainerView;

    /**
     * The last element is the visible page. It is shared by next, back, clearView and the lookups,
     * and it holds the same views the container holds, apart from popped views waiting to be
     * removed after their animation.
     */
    private List<View> mViewStack;

    public abstract ViewGroup container();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The stack is created before super.onCreate because BaseActivity.onCreate calls init and
        // process, and process may already call next.
        mViewStack = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        super.init();
        // The container is looked up in init, which BaseActivity runs before process, so next has
        // a container to add to.
        mContainerView = container();
    }

    public void startLoading() {
        View currentView = getCurrentView();
        // Forwarded only when the top view's tag is a Common; other tags and an empty stack are
        // ignored.
        if (currentView != null && (currentView.getTag() instanceof Common)) {
            ((Common) currentView.getTag()).startLoading();
        }
    }

    public void stopLoading() {
        View currentView = getCurrentView();
        if (currentView != null && (currentView.getTag() instanceof Common)) {
            ((Common) currentView.getTag()).stopLoading();
        }
    }

    /**
     * jump to the view and add to the stack top
     *
     * @param toView view
     */
    public void next(View toView) {
        next(toView, false);
    }

    /**
     * jump to the view and add to the stack top
     *
     * @param toView      view
     * @param isKillCache remove the current view from the stack
     */
    public void next(View toView, boolean isKillCache) {
        // first view
        if (mViewStack.size() == 0) {
            // The first view is added visible, with no animation and no view to hide.
            mContainerView.addView(toView);
        } else {
            View currentView = getCurrentView();
            // The new view stays invisible until its enter animation starts; posting defers the
            // animation until the container has laid out the added view.
            toView.setVisibility(View.INVISIBLE);
            mContainerView.addView(toView);
            mContainerView.post(() -> startNextAnimation(toView, currentView, isKillCache));
            // The current view is dropped from the stack before the push, for example [A,B] with
            // next(C,true) gives [A,C]. B is removed from the container after its animation
            // instead of hidden, so back from C returns to A.
            if (isKillCache && mViewStack.size() > 0) {
                mViewStack.remove(mViewStack.size() - 1);
            }
        }
        mViewStack.add(toView);
    }

    /**
     * animate from the current view to the next one
     *
     * @param tempView new view
     * @param view     old view
     * @param remove   is remove
     */
    private void startNextAnimation(View tempView, View view, boolean remove) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.gcd_view_leave_to_left);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tempView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal or hiding is posted, so the view tree does not change inside the
                // animation callback.
                view.post(() -> {
                    if (remove) {
                        ViewParent viewParent = view.getParent();
                        if (viewParent != null) {
                            ViewGroup viewGroup = (ViewGroup) viewParent;
                            viewGroup.removeView(view);
                        }
                    } else {
                        view.setVisibility(View.GONE);
                    }
                });
            }
        });
        view.startAnimation(animation);
        Animation animationAdd = AnimationUtils.loadAnimation(this, R.anim.gcd_view_add_right);
        tempView.startAnimation(animationAdd);
    }

    public void back() {
        back(1);
    }

    private void backToFirst() {
        // size minus 1 steps leaves only the first view, for example 4 views gives back(3); a
        // single view gives back(0), which does nothing.
        back(mViewStack.size() - 1);
    }

    /**
     * go back the given number of views
     *
     * @param backStep flowView number
     */
    public void back(int backStep) {
        if (backStep < 1) {
            return;
        }
        // Each step pops one view, for example [A,B,C] with back(2) pops C and shows B, then pops
        // B and shows A, and each pop posts its own animation. A step that finds a single view
        // calls finish instead of popping.
        for (int i = 1; i <= backStep; i++) {
            if (mViewStack.size() == 1) {
                finish();
            } else if (mViewStack.size() > 1) {
                View view = mViewStack.remove(mViewStack.size() - 1);
                View tempView = mViewStack.get(mViewStack.size() - 1);
                // The view being returned to is hidden here and shown again when its enter
                // animation starts.
                tempView.setVisibility(View.INVISIBLE);
                mContainerView.post(() -> startBackAnimation(tempView, view));
            } else {
                break;
            }
        }
    }

    public void clearView() {
        // Clears the stack and the container at once, with no animations.
        mViewStack.clear();
        mContainerView.removeAllViews();
    }

    public View getFirstView() {
        if (mViewStack.size() <= 0) {
            return null;
        }
        return mViewStack.get(0);
    }

    private View getCurrentView() {
        if (mViewStack.size() > 0) {
            return mViewStack.get(mViewStack.size() - 1);
        }
        return null;
    }

    public Object getTag() {
        View currentView = getCurrentView();
        if (currentView != null) {
            return currentView.getTag();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Delegates to the top view's tag as a BackHandler, which for a Common pops one view; with
        // an empty stack the activity finishes.
        if (mViewStack.size() >= 1) {
            ((BackHandler) mViewStack.get(mViewStack.size() - 1).getTag()).backPressed();
        } else {
            finish();
        }
    }

    /**
     * animate back from the removed view to the previous one
     *
     * @param toView         previous view
     * @param fromView       the view be removed
     */
    private void startBackAnimation(View toView, View fromView) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.gcd_view_leave_to_right);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                toView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The popped view is no longer on the stack, so once it has left the screen it is
                // always detached from its parent through ActionRunnable type 0.
                fromView.post(new ActionRunnable(0, fromView));
            }
        });
        fromView.startAnimation(animation);
        Animation animationAdd = AnimationUtils.loadAnimation(this, R.anim.gcd_view_add_left);
        toView.startAnimation(animationAdd);
    }

}
