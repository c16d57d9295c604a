/*
 * Renders one DirectAsset row as Compose content in two stages picked by kind: kind 0 wraps a new
 * kind-1 instance with the same item and adapter in AppThemeWrapper, and kind 1 draws
 * PlanComposables.showDirectAssetCard with the adapter's action callback as the click handler. It
 * mirrors AssetItemLambda apart from the item type and group key.
 */
package app.velmevia.ui;

import com.welnorix.geniex.core.api.response.DirectAsset;

import androidx.compose.runtime.Composer;

import app.theme.AppTheme;

public final class DirectAssetItemLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final DirectAsset directAsset;
    public final AssetCardAdapter cardAdapter;

    public DirectAssetItemLambda(DirectAsset directAsset, AssetCardAdapter assetCardAdapter, int kind) {
        this.kind = kind;
        this.directAsset = directAsset;
        this.cardAdapter = assetCardAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        DirectAsset directAsset = this.directAsset;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Bit 0 of the flags and whether bits 0–1 differ from 2 are passed to O; a false
                // result skips the whole group, so neither stage redraws.
                if (m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(2134031281, new DirectAssetItemLambda(directAsset, this.cardAdapter, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            default:
                if (m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    // Fetched on each pass, not stored here, so whatever callback the adapter
                    // holds at that moment is used.
                    kotlin.jvm.functions.Function1 onItemClick = this.cardAdapter.getOnAction();
                    // DirectAsset's stability ($stable: 8, mutable fields) is passed as the flags
                    // value, in the same way as for Asset cards.
                    int stable = 8;
                    PlanComposables.showDirectAssetCard(directAsset, onItemClick, composer, stable);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
        }
    }
}
