/*
 * Runnable that carries one deferred action on a DampingLayout, chosen by mode. Mode 0 copies o0's
 * current left, top, right and bottom into the rect p0. Mode 1 calls u on q0, sets q0's start
 * delay to the scroll bar fade delay and starts it. Mode 2 calls v, and any other value calls x.
 */
package app.damping.callbacks;

import com.transsion.widgetslib.view.damping.DampingLayout;

public final class DampingTask implements Runnable {
    public final int mode;
    public final DampingLayout layout;

    public DampingTask(DampingLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DampingLayout dampingLayout = this.layout;
                // This snapshot of o0's laid-out bounds is the p0 that DampingOffsetUpdater later
                // edits one edge of and passes back to o0.layout.
                dampingLayout.p0.set(dampingLayout.o0.getLeft(), this.layout.o0.getTop(), this.layout.o0.getRight(), this.layout.o0.getBottom());
                return;
            case 1:
                DampingLayout.u(this.layout.q0);
                // The delay is set before start() so that this run uses it.
                this.layout.q0.setStartDelay(this.layout.getScrollBarDefaultDelayBeforeFade());
                this.layout.q0.start();
                return;
            case 2:
                int i = DampingLayout.v0;
                this.layout.v();
                return;
            default:
                i = DampingLayout.v0;
                this.layout.x();
                return;
        }
    }
}
