/*
 * Composable lambda that passes its modifier and text to one of two screens. $id 0 draws
 * AdRewardScreens.showBannerAd, and any other id draws RewardAdUi.WatchAdFloatingCard. The int
 * argument in obj2 is ignored, and the last argument comes from r.D(1) instead.
 */
package ads.events;

import app.util3.RewardAdUi;

import app.runtime.changes.q;
import m1.r;

public final class ModifiedTextContent implements kotlin.jvm.functions.Function2 {

    public final int $id;
    public final b2.r modifier;
    public final String text;

    /**
     * Only the last int selects the branch.
     */
    public ModifiedTextContent(b2.r modifier, String str, int i, int i2) {
        this.$id = i2;
        this.modifier = modifier;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch ($id) {
            case 0:
                q composer = (q) obj;
                AdRewardScreens.showBannerAd(modifier, text, composer, r.D(1));
                return ap.q.a;
            default:
                q composer2 = (q) obj;
                RewardAdUi.WatchAdFloatingCard(modifier, text, composer2, r.D(1));
                return ap.q.a;
        }
    }
}
