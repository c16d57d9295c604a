/*
 * Renders one Asset row as Compose content in two stages chosen by kind: kind 0 wraps a new kind-1
 * instance, holding the same asset and adapter, in AppThemeWrapper, and kind 1 draws the card
 * through PlanComposables.showAssetCard with the adapter's action callback as the click handler.
 */
package app.velmevia.ui;

import com.welnorix.geniex.core.api.response.Asset;

import androidx.compose.runtime.Composer;

import app.theme.AppTheme;

public final class AssetItemLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Asset asset;
    public final AssetCardAdapter cardAdapter;

    public AssetItemLambda(Asset asset, AssetCardAdapter assetCardAdapter, int kind) {
        this.kind = kind;
        this.asset = asset;
        this.cardAdapter = assetCardAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Asset asset = this.asset;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Bit 0 of the flags and whether bits 0–1 differ from 2 go to O; when it returns
                // false the group is skipped, e.g. flags 2 gives arguments 0 and false.
                if (m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(-1494350127, new AssetItemLambda(asset, this.cardAdapter, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            default:
                if (m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    // The callback is fetched from the adapter on each composing pass rather than
                    // stored in this object.
                    kotlin.jvm.functions.Function1 onItemClick = this.cardAdapter.getOnAction();
                    // The flags value for showAssetCard: Asset's stability ($stable), 8 for its mutable fields.
                    int stable = 8;
                    PlanComposables.showAssetCard(asset, onItemClick, composer, stable);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
        }
    }
}
