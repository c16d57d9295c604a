package app.home.ui;

import com.welnorix.velmevia.api.response.CategoryTagX;
import com.welnorix.velmevia.api.response.Sku;
import com.welnorix.velmevia.api.response.SubCategoryTag;

import java.math.BigDecimal;
import java.util.ArrayList;

public abstract class ModelFactory {
    // Two composable caches (defaultCache, alternateCache) from app.compose.ComposableBody kinds 3
    // and 4 are left out: nothing reads them and no such class stands in the tree.

    public static CategoryTagX createCategoryTag(long id, String name) {
        return new CategoryTagX(id, name);
    }

    public static Sku createSku(long id, String name, BigDecimal price, String isoCode, boolean isShow, String unit, String amount) {
        String showFlag = isShow ? "SHOW" : "NO_SHOW";
        // Sku takes unit before price, unlike this method's parameter order; the other fields keep
        // their defaults.
        return new Sku(id, name, unit, price, isoCode, showFlag, amount);
    }

    public static SubCategoryTag createSubCategoryTag(Long id, Long isoCode, String price) {
        // A fresh empty list is made per call, so tags never share one.
        ArrayList ids = new ArrayList<>();
        return new SubCategoryTag(ids, isoCode, price, id);
    }
}
