/*
 * Renders a HeaderItem recommendation title through PlanComposables.showRecommendTitle in three
 * kinds. Kind 0 wraps a kind-1 instance in AppThemeWrapper. Kind 1 draws the title with flags 0
 * unless the composer skips the group. Kind 2 draws it directly and ignores the incoming int.
 */
package app.velmevia.ui;

import app.theme.AppTheme;

public final class ContentLambda implements pp.e_2 {
    public final int kind;
    public final HeaderItem item;

    // This constructor always selects the direct, non-skipping render variant.
    public ContentLambda(HeaderItem headerItem, int i) {
        this.kind = 2;
        this.item = headerItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m1.q composer = (m1.q) obj;
        Integer integer = (Integer) obj2;
        HeaderItem headerItem = this.item;
        switch (i) {
            case 0: {
                int intValue = integer;
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // The three-argument constructor is used here because the two-argument one
                    // would force kind 2 instead of 1.
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(1604825929, new ContentLambda(headerItem, 1, (byte) 0), composer), composer, 48);
                } else {
                    composer.R();
                }
                return ap.q.a;
            }
            case 1: {
                int intValue = integer;
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    PlanComposables.showRecommendTitle(headerItem, composer, 0);
                } else {
                    composer.R();
                }
                return ap.q.a;
            }
            default: {
                integer.getClass();
                // Flags are always m1.r.D(1), whatever the caller passed.
                int flags = m1.r.D(1);
                PlanComposables.showRecommendTitle(headerItem, composer, flags);
                return ap.q.a;
            }
        }
    }

    /**
     * The byte only tells this constructor apart; here the given kind is kept.
     */
    public ContentLambda(HeaderItem headerItem, int i, byte b8) {
        this.kind = i;
        this.item = headerItem;
    }
}
