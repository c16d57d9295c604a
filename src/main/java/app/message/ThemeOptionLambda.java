/*
 * Click handler for a ThemeActivity that sets theme mode 1 for kind 0, mode 2 for kind 1 and mode
 * 3 for any other kind.
 */
package app.message;

import com.welnorix.geniex.settings.ThemeActivity;

public final class ThemeOptionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ThemeActivity activity;

    public ThemeOptionLambda(ThemeActivity themeActivity, int kind) {
        this.kind = kind;
        this.activity = themeActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = ap.q.a;
        ThemeActivity themeActivity = this.activity;
        switch (kind) {
            case 0: {
                int stable = ThemeActivity.$stable;
                themeActivity.setThemeMode(1);
                break;
            }
            case 1: {
                int stable = ThemeActivity.$stable;
                themeActivity.setThemeMode(2);
                break;
            }
            // Kind 2 and any kind outside 0 and 1 select mode 3; for example, kind 5 also sets
            // mode 3.
            default: {
                int stable = ThemeActivity.$stable;
                themeActivity.setThemeMode(3);
                break;
            }
        }
        return unit;
    }
}
