package app.velmevia.ui;

import com.welnorix.geniex.core.api.response.Asset;

import app.theme.AppTheme;

public final class AssetItemLambda implements pp.e_2 {
    public final int kind;
    public final Asset asset;
    public final AssetCardAdapter cardAdapter;

    public AssetItemLambda(Asset asset, AssetCardAdapter assetCardAdapter, int i) {
        this.kind = i;
        this.asset = asset;
        this.cardAdapter = assetCardAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Asset asset = this.asset;
        m1.q composer = (m1.q) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // Kind 0 wraps a kind-1 copy holding the same asset and adapter in
                    // AppThemeWrapper, so the card always renders inside the theme.
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(-1494350127, new AssetItemLambda(asset, this.cardAdapter, 1), composer), composer, 48);
                } else {
                    com.welnorix.geniex.R();
                }
                return ap.q.a;
            default:
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // onItemClick is read at render time, so a new handler on the adapter applies
                    // from the next pass.
                    pp.c_2 onItemClick = this.cardAdapter.onItemClick;
                    // Asset.$stable is passed as the flags value for showAssetCard.
                    int stable = Asset.$stable;
                    PlanComposables.showAssetCard(asset, onItemClick, composer, stable);
                } else {
                    com.welnorix.geniex.R();
                }
                return ap.q.a;
        }
    }
}
