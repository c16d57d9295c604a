package app.velmevia.ui;

import com.welnorix.geniex.core.api.response.DirectAsset;

import app.theme.AppTheme;

public final class DirectAssetItemLambda implements pp.e_2 {
    public final int kind;
    public final DirectAsset directAsset;
    public final AssetCardAdapter cardAdapter;

    public DirectAssetItemLambda(DirectAsset directAsset, AssetCardAdapter assetCardAdapter, int i) {
        this.kind = i;
        this.directAsset = directAsset;
        this.cardAdapter = assetCardAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        DirectAsset directAsset = this.directAsset;
        m1.q composer = (m1.q) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // Kind 0 wraps a kind-1 copy with the same asset and adapter in
                    // AppThemeWrapper; kind 1 draws the card.
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(2134031281, new DirectAssetItemLambda(directAsset, this.cardAdapter, 1), composer), composer, 48);
                } else {
                    com.welnorix.geniex.R();
                }
                return ap.q.a;
            default:
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // onItemClick is read on each render, so replacing the adapter's handler takes
                    // effect on the next pass.
                    pp.c_2 onItemClick = this.cardAdapter.onItemClick;
                    // DirectAsset.$stable is passed as the flags value, in the same way
                    // Asset.$stable is for Asset cards.
                    int stable = DirectAsset.$stable;
                    PlanComposables.showDirectAssetCard(directAsset, onItemClick, composer, stable);
                } else {
                    com.welnorix.geniex.R();
                }
                return ap.q.a;
        }
    }
}
