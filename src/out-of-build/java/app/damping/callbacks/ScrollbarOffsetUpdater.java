/*
 * Offset callback for an OSScrollbarLayout that resizes or moves the view l through the rect m.
 * Mode 0 sets m's bottom to j minus the offset, but never below i plus a. Any other mode passes
 * the offset's magnitude to g. Both modes then lay l out at m, and both do nothing while l is
 * null.
 */
package app.damping.callbacks;

import android.graphics.Rect;

import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

public final class ScrollbarOffsetUpdater implements pi.c_2 {
    public final int mode;
    public final OSScrollbarLayout scrollbarLayout;

    public ScrollbarOffsetUpdater(OSScrollbarLayout scrollbarLayout, int mode) {
        this.mode = mode;
        this.scrollbarLayout = scrollbarLayout;
    }

    @Override
    public final void b(float offset) {
        switch (this.mode) {
            case 0:
                if (this.scrollbarLayout.l != null) {
                    Rect rect = this.scrollbarLayout.m;
                    // Example: with j 800, i 100, a 60 and offset 700, bottom is 100. That is at
                    // most 160, so it becomes 160.
                    rect.bottom = (int) (((float) this.scrollbarLayout.j) - offset);
                    if (rect.bottom <= this.scrollbarLayout.i + this.scrollbarLayout.a) {
                        this.scrollbarLayout.m.bottom = this.scrollbarLayout.i + this.scrollbarLayout.a;
                    }
                    // layout uses m's left, top and right as they stand, so m must already be set,
                    // as ScrollbarTask's mode 0 does.
                    this.scrollbarLayout.l.layout(this.scrollbarLayout.m.left, this.scrollbarLayout.m.top, this.scrollbarLayout.m.right, this.scrollbarLayout.m.bottom);
                }
                return;
            default:
                if (this.scrollbarLayout.l != null) {
                    OSScrollbarLayout osScrollbarLayout = this.scrollbarLayout;
                    // Only the magnitude reaches g, so offsets of -30 and 30 have the same effect.
                    osScrollbarLayout.g((int) Math.abs(offset));
                    this.scrollbarLayout.l.layout(this.scrollbarLayout.m.left, this.scrollbarLayout.m.top, this.scrollbarLayout.m.right, this.scrollbarLayout.m.bottom);
                }
                return;
        }
    }
}
