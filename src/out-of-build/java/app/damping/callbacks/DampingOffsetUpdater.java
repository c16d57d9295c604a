/*
 * Receives offsets through b and moves one edge of a DampingLayout's o0 view, laying it out again
 * from the rect p0. Mode 0 sets the top edge from the offset's magnitude, capped so that top plus
 * e0 stays below the height in o0's layout params. Any other mode sets the bottom edge to that
 * height minus the offset, but never below e0. Both modes do nothing while o0 is null.
 */
package app.damping.callbacks;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.widgetslib.view.damping.DampingLayout;

public final class DampingOffsetUpdater implements pi.c_2 {
    public final int mode;
    public final DampingLayout layout;

    public DampingOffsetUpdater(DampingLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void b(float offset) {
        switch (this.mode) {
            case 0: {
                DampingLayout layout = this.layout;
                Rect rect = layout.p0;
                View content = layout.o0;
                if (content != null) {
                    ViewGroup.LayoutParams lp = content.getLayoutParams();
                    // Example: with height 500, e0 100 and offset -450, top is 450. Since 450 +
                    // 100 >= 500, top becomes 400.
                    rect.top = (int) Math.abs(offset);
                    if ((layout.e0 + rect.top) >= lp.height) {
                        rect.top = lp.height - layout.e0;
                    }
                    // Only one edge changes, and the other three come from p0 as last set, so p0
                    // must already hold o0's bounds, as DampingTask's mode 0 arranges.
                    layout.o0.layout(rect.left, rect.top, rect.right, rect.bottom);
                    return;
                }
                return;
            }
            default: {
                DampingLayout dampingLayout = this.layout;
                if (dampingLayout.o0 != null) {
                    ViewGroup.LayoutParams lp = dampingLayout.o0.getLayoutParams();
                    Rect rect2 = dampingLayout.p0;
                    // Example: with height 500 and offset 420, bottom is 80, and with e0 100 it is
                    // raised to 100. The int cast truncates toward zero.
                    rect2.bottom = (int) (((float) lp.height) - offset);
                    if (rect2.bottom <= dampingLayout.e0) {
                        rect2.bottom = dampingLayout.e0;
                    }
                    dampingLayout.o0.layout(rect2.left, rect2.top, rect2.right, rect2.bottom);
                    return;
                }
                return;
            }
        }
    }
}
