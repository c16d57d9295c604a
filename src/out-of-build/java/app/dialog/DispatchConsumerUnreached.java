package app.dialog;

import androidx.appcompat.app.r;

import cq.EventSink;
import cq.EventSource;
import d5.Consumer2;
import u7.StateChange;

public final class DispatchConsumerUnreached implements Consumer2 {

    public final int kind;
    public final Object target;

    public DispatchConsumerUnreached(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                // Kind 0 expects a WindowKeyboardAdjuster target; any other kind expects an
                // EventSource that is also an EventSink. The event must be a StateChange, or the
                // cast throws.
                WindowKeyboardAdjuster adjuster = (WindowKeyboardAdjuster) target;
                StateChange state = (StateChange) o;
                // The state is handled later on the adjuster's handler, not on the calling thread.
                adjuster.handler.post(new r(7, state, adjuster));
                break;
            default:
                EventSource source = (EventSource) target;
                StateChange stateForSink = (StateChange) o;
                ((EventSink) source).j(stateForSink);
                break;
        }
    }
}
