/*
 * Hosts a Lottie animation view inflated from a layout, then posts an AnimationStarter, a Runnable
 * built with this view and the RTL flag read from the context. Because it is posted, the starter
 * runs only after construction finishes. release undoes this setup: it drops a starter that has
 * not run yet, removes the child views while autoAnim is set, and resets the Lottie view. Errors
 * during inflation or release are printed and swallowed.
 */
package com.transsion.widgetslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welnorix.geniex.R;

import app.dialog.LoadingConfig;

import widget.loading.AnimationStarter;

import l9.f_2;
import l9.u_2;

import util.ContextUtils;

@Deprecated
public class LoadingView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public LottieAnimationView lottieView;
    public AnimationStarter starter;
    public boolean autoAnim = true;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read for its side effect of initializing the config class
        String[] config = LoadingConfig.items;
        Context viewContext = this.getContext();
        boolean rtl = ContextUtils.isRtl(viewContext);

        try {
            // With a null root, the layout's own root params are ignored, and addView gives the
            // child FrameLayout's default MATCH_PARENT params.
            View childView = LayoutInflater.from(this.getContext()).inflate(R.layout.os_layout_loading, null);
            this.addView(childView);
            // If the layout lacks this id, lottieView stays null, which release checks for.
            childView = this.findViewById(R.id.loadingView);
            this.lottieView = (LottieAnimationView)childView;
            AnimationStarter animationStarter = new AnimationStarter(this, rtl, 0);
            this.starter = animationStarter;
            this.post(this.starter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void release() {
        try {
            AnimationStarter animationStarter = this.starter;
            if (animationStarter != null) {
                // Removing the callback first keeps a queued starter from running after release.
                this.removeCallbacks(animationStarter);
            }

            // When autoAnim is false, the children stay attached and only the Lottie state below
            // is reset.
            if (this.autoAnim) {
                this.removeAllViews();
            }

            // Reset the progress and cancel the running animation
            if (this.lottieView != null) {
                this.lottieView.setProgress(0.0F);
                LottieAnimationView view = this.lottieView;
                view.i = false;
                view.k.add(f_2.PLAY_OPTION);
                u_2 drawable = view.e;
                drawable.f.clear();
                drawable.b.cancel();
                if (!drawable.isVisible()) {
                    drawable.Z = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Affects only release, which removes the child views only while this is true.
     */
    public void setAutoAnim(boolean autoAnim) {
        this.autoAnim = autoAnim;
    }
}
