/*
 * Holds per-view layout state: a window height, a flag for an in-progress soft-input change, the
 * orientation and a vertical offset, exposed through plain getters and setters. The constructor
 * reads the view's current orientation, posts a task to the view's queue and seeds the offset.
 */
package app.dialog;

import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.r;

public final class ViewportState {

    public final View view;
    public int windowHeight;
    public boolean softInputChanging;
    public int orientation;
    public int offset;

    public ViewportState(View view) {
        super();
        this.view = view;
        // Orientation stays portrait when there is no view.
        orientation = Configuration.ORIENTATION_PORTRAIT;
        if (view != null) {
            // The posted task runs only after the constructor returns, so windowHeight is still
            // its default 0 when the offset below is computed.
            view.post(new r(8, this, view));
            orientation = view.getContext().getResources().getConfiguration().orientation;
        }
        // With a view, windowHeight is 0 here, so the test holds for any non-negative screen
        // height: a screen height of 1920 gives an offset of 960. Without a view the offset is 0.
        int windowCenter = ((view != null) && (windowHeight <= LoadingConfig.getScreenHeight(view.getContext()) / 2))
                ? LoadingConfig.getScreenHeight(view.getContext()) / 2
                : 0;
        offset = windowCenter;
    }

    public final boolean getMIsSoftInputStatusInChanging() {
        return softInputChanging;
    }

    public final int getMOffset() {
        return offset;
    }

    public final int getMWindowHeight() {
        return windowHeight;
    }

    public final View getView() {
        return view;
    }

    public final void setMIsSoftInputStatusInChanging(boolean changing) {
        softInputChanging = changing;
    }

    public final void setMOffset(int yOffset) {
        offset = yOffset;
    }

    public final void setMWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }
}
