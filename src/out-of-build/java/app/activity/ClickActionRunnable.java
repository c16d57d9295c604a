/*
 * Zero-argument callback whose action depends on continuation. Cases 0, 1 and the default pass a
 * value from ui to the function in active: a BuyGiftItem's payload, a HideMembersState, or an
 * OrderDetailedSkuUiState. Case 3 tracks a balance click, runs active and sets the ui state to
 * false. Case 2 drains a stream reader. The first constructor stores its function in active and
 * its value in ui; the stream constructor reverses the roles, putting the writer in ui and the
 * reader in active.
 */
package app.activity;

import app.orders.OrderDetailedSkuUiState;
import app.overlay.EventTracker;

import java.io.IOException;

import app.runtime.changes.w0_2;

public final class ClickActionRunnableUnreached implements pp.a_2 {
    public final Object ui;
    public final Object active;
    public final int continuation;

    public ClickActionRunnableUnreached(ap.c_2 function1, Object obj, int i) {
        this.continuation = i;
        this.active = function1;
        this.ui = obj;
    }

    public ClickActionRunnableUnreached(qq.o_2 streamWriter, qq.s_2 streamReader) {
        this.continuation = 2;
        this.ui = streamWriter;
        this.active = streamReader;
    }

    @Override
    public final Object invoke() {
        switch (this.continuation) {
            case 0:
                ((pp.c_2) this.active).invoke(((BuyGiftItem) this.ui).payload);
                return ap.q.a;
            case 1:
                ((pp.c_2) this.active).invoke((HideMembersState) this.ui);
                return ap.q.a;
            case 2:
                qq.o_2 streamWriter = (qq.o_2) this.ui;
                qq.s_2 streamReader = (qq.s_2) this.active;
                // Read frames until the stream ends, then close with a status matching the outcome
                try {
                    streamReader.i(this);
                    // e(false, this) is called until it returns false; the loop has no body.
                    while (streamReader.e(false, this)) {
                    }
                } catch (IOException e) {
                    // Each outcome passes its own pair to the writer: an IOException gives (2, 2)
                    // with the exception, any other throwable gives (3, 3) and is rethrown, and a
                    // normal end gives (1, 9). kq.c_2.d is applied to the reader on all three
                    // paths.
                    streamWriter.e(2, 2, e);
                    kq.c_2.d(streamReader);
                    return ap.q.a;
                } catch (Throwable th) {
                    streamWriter.e(3, 3, null);
                    kq.c_2.d(streamReader);
                    throw th;
                }
                streamWriter.e(1, 9, null);
                kq.c_2.d(streamReader);
                return ap.q.a;
            case 3:
                // The click is tracked before active runs, so it is recorded even if that action
                // throws.
                EventTracker.INSTANCE.trackElementClick("Balance_success", "get");
                ((pp.a_2) this.active).invoke();
                ((w0_2) this.ui).setValue(Boolean.FALSE);
                return ap.q.a;
            default:
                ((pp.c_2) this.active).invoke((OrderDetailedSkuUiState) this.ui);
                return ap.q.a;
        }
    }
}
