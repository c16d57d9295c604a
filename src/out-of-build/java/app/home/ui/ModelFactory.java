package app.home.ui;

import app.compose.ComposableBody;
import com.welnorix.velmevia.api.response.CategoryTagX;
import com.welnorix.velmevia.api.response.Sku;
import com.welnorix.velmevia.api.response.SubCategoryTag;

import java.math.BigDecimal;
import java.util.ArrayList;

public abstract class ModelFactory {
    public static final u1.d_2 defaultCache;
    public static final u1.d_2 alternateCache;

    static {
        ComposableBody firstBody = new ComposableBody(3);
        // Both caches are built once at class load, before any factory method or subclass can run.
        defaultCache = new u1.d_2(firstBody, false, -672322440);
        ComposableBody secondBody = new ComposableBody(4);
        alternateCache = new u1.d_2(secondBody, false, -583146525);
    }

    public static CategoryTagX createCategoryTag(long id, String name) {
        return new CategoryTagX(id, name);
    }

    public static Sku createSku(long id, String name, BigDecimal price, String isoCode, boolean isShow, String unit, String amount) {
        String showFlag = isShow ? "SHOW" : "NO_SHOW";
        // Sku takes unit before price, unlike this method's parameter order. The last two numbers
        // are the same on every call.
        return new Sku(id, name, unit, price, isoCode, showFlag, amount, -1074790925, 3805);
    }

    public static SubCategoryTag createSubCategoryTag(Long id, Long isoCode, String price) {
        // A fresh empty list is made per call, so tags never share one.
        ArrayList ids = new ArrayList<>();
        return new SubCategoryTag(ids, isoCode, price, id);
    }
}
