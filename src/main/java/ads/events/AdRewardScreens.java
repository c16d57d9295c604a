package ads.events;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse;

import kotlin.jvm.functions.Function0;

/**
 * The watch-ad flow's composables (AdRewardScreens.kt) as their callers in compiled form reach
 * them: with the composer and the changed flags (showRewardTips takes the flags first).
 */
public final class AdRewardScreens {

    private AdRewardScreens() {
    }

    public static void showRemainingAds(int remainingAds, int totalAds, Function0 onClick, Composer composer, int changed) {
        AdRewardScreensKt.showRemainingAds(remainingAds, totalAds, onClick, composer, changed);
    }

    public static void showBannerAd(Modifier modifier, String bannerAdId, Composer composer, int changed) {
        AdRewardScreensKt.showBannerAd(modifier, bannerAdId, composer, changed);
    }

    public static void showRewardTips(int changed, Composer composer) {
        AdRewardScreensKt.showRewardTips(composer, changed);
    }

    public static void showClaimedSummary(int claimedCount, String appName, String countText, String unitText,
            Composer composer, int changed) {
        AdRewardScreensKt.showClaimedSummary(claimedCount, appName, countText, unitText, composer, changed);
    }

    public static void showRewardScreen(AdvertiseRewardResponse response, Function0 onClaimClick, Composer composer,
            int changed) {
        AdRewardScreensKt.showRewardScreen(response, onClaimClick, composer, changed);
    }
}
