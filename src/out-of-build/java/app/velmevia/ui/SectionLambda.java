/*
 * Shows the empty-state UI by kind: kind 0 calls showEmptyStateContent and any other kind
 * showEmptyState, each with the stored enabled flag and callback and flags fixed at m1.r.D(65),
 * ignoring the caller's int.
 */
package app.velmevia.ui;

import app.compose.lambdas.ComposeCallback;

public final class SectionLambda implements pp.e_2 {
    public final int kind;
    public final ComposeCallback callback;
    public final boolean enabled;

    /**
     * The int i is not stored; i5 becomes the kind.
     */
    public SectionLambda(boolean z, ComposeCallback composeCallback, int i, int i5) {
        this.kind = i5;
        this.enabled = z;
        this.callback = composeCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m1.q composer = (m1.q) obj;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                int flags = m1.r.D(65);
                PlanComposables.showEmptyStateContent(this.enabled, this.callback, composer, flags);
                return ap.q.a;
            default:
                ((Integer) obj2).getClass();
                PlanComposables.showEmptyState(this.enabled, this.callback, composer, m1.r.D(65));
                return ap.q.a;
        }
    }
}
