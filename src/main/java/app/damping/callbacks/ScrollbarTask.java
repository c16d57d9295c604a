/*
 * Runnable that carries one of two deferred actions on an OSScrollbarLayout. Mode 0 stores l's top
 * and bottom in i and j, then sets the rect m to l's horizontal bounds between them. Any other
 * mode calls a on n and then calls c.
 */
package app.damping.callbacks;

import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

public final class ScrollbarTask implements Runnable {
    public final int mode;
    public final OSScrollbarLayout scrollbarLayout;

    public ScrollbarTask(OSScrollbarLayout layout, int mode) {
        this.mode = mode;
        this.scrollbarLayout = layout;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                OSScrollbarLayout layout = this.scrollbarLayout;
                // i and j stay fixed as baselines, because ScrollbarOffsetUpdater computes
                // m.bottom as j minus the offset and clamps it to no less than i plus a.
                layout.i = layout.l.getTop();
                layout = this.scrollbarLayout;
                layout.j = layout.l.getBottom();
                layout = this.scrollbarLayout;
                layout.m.set(layout.l.getLeft(), this.scrollbarLayout.i, this.scrollbarLayout.l.getRight(), this.scrollbarLayout.j);
                return;
            default:
                OSScrollbarLayout.a(this.scrollbarLayout.n);
                this.scrollbarLayout.c();
                return;
        }
    }
}
