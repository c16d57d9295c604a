package app.home.ui;

import app.compose.ComposableBody;
import com.welnorix.velmevia.api.response.CategoryTagX;
import com.welnorix.velmevia.api.response.Sku;
import com.welnorix.velmevia.api.response.SubCategoryTag;

import java.math.BigDecimal;
import java.util.ArrayList;

public abstract class ModelFactory {
    public static final androidx.compose.runtime.internal.ComposableLambda defaultCache;
    public static final androidx.compose.runtime.internal.ComposableLambda alternateCache;

    static {
        ComposableBody firstBody = new ComposableBody(3);
        // Both caches are built once at class load, before any factory method or subclass can run.
        defaultCache = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-672322440, false, firstBody);
        ComposableBody secondBody = new ComposableBody(4);
        alternateCache = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-583146525, false, secondBody);
    }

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
