/*
 * Serves three composable bodies for HomeFragment, chosen by kind. Kind 0 draws HeaderContent then
 * ScreenContent, kind 1 re-invokes ScreenContent with flags from m1.r.D(1), and any other kind
 * wraps a kind-0 instance in AppTheme.AppThemeWrapper; the first argument is the composer and the
 * second the changed flags.
 */
package app.home2;

import ap.Unit;

import app.theme.AppTheme;

import pp.Function2;

// Composable lambdas for HomeFragment's screen content
public final class ContentLambda implements Function2 {

    public final int kind;
    public final HomeFragment fragment;
    public final float padding;

    /**
     * Takes kind from i, unlike the three-argument constructor.
     */
    public ContentLambda(HomeFragment homeFragment, float f, int i, byte b) {
        this.kind = i;
        this.fragment = homeFragment;
        this.padding = f;
    }

    // Always creates the restart lambda of ScreenContent
    public ContentLambda(HomeFragment homeFragment, float f, int i) {
        this.kind = 1;
        this.fragment = homeFragment;
        this.padding = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        Integer changed = (Integer) obj2;
        switch (this.kind) {
            case 0: {
                // Header and screen content
                int flags = changed;
                // O receives the lowest flag bit and whether the low two bits differ from 2;
                // changed = 2 gives (0, false), changed = 3 gives (1, true).
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    HomeFragment homeFragment = this.fragment;
                    homeFragment.HeaderContent(0, composer);
                    homeFragment.ScreenContent(this.padding, composer, 0);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Restarts ScreenContent
                int updatedFlags = m1.r.D(1);
                this.fragment.ScreenContent(this.padding, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Content wrapped in the app theme
                int flags = changed;
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    // The inner body is built through the byte overload so its kind is 0; the
                    // three-argument constructor would make it kind 1 and draw ScreenContent
                    // alone.
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(1091983025,
                            new ContentLambda(this.fragment, this.padding, 0, (byte) 0), composer), composer, 48);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
