package app.activity;

import java.util.List;

import l0.b2_2;

/**
 * Draws the paged item at the given index of ui, choosing a card by the item's type.
 */
public final class PagerItemLambda implements pp.g_2 {
    public final List ui;

    public final pp.e_2 arrow;

    public final pp.c_2 active;

    public final pp.c_2 background;

    public PagerItemLambda(List list, pp.e_2 cause, pp.c_2 function1, pp.c_2 invoke) {
        this.ui = list;
        this.arrow = cause;
        this.active = function1;
        this.background = invoke;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        o0.i_2 itemScope = (o0.i_2) obj;
        int intValue = ((Number) obj2).intValue();
        m1.q composer2 = (m1.q) obj3;
        int changed = ((Number) obj4).intValue();
        int intValue2;
        // If no bit of 6 is set in changed, itemScope is checked and 4 or 2 is added. Likewise, if
        // no bit of 48 is set, the index is checked and 32 or 16 is added.
        if ((changed & 6) == 0) {
            intValue2 = (composer2.f(itemScope) ? 4 : 2) | changed;
        } else {
            intValue2 = changed;
        }
        if ((changed & 48) == 0) {
            intValue2 |= composer2.d(intValue) ? 32 : 16;
        }
        boolean z = true;
        if (composer2.O(intValue2 & 1, (intValue2 & 147) != 146)) {
            // intValue must be a valid index into ui, or get throws.
            Object item = this.ui.get(intValue);
            composer2.X(-516459333);
            boolean isSkuItem = item instanceof SkuDetailItem;
            b2.o_2 companion = b2.o_2.b;
            m1.e_2 empty = m1.l_2.a;
            pp.e_2 onItemAction = this.arrow;
            if (isSkuItem) {
                composer2.X(-1540679539);
                float f = 16;
                // The first item gets a top padding of 20 and later items 12. Both sides get 16.
                b2.r size = b2_2.c(b2_2.o(l0.d_2.B(companion, f, intValue == 0 ? (float) 20 : 12, f, 0.0F, 8)), 1.0F);
                SkuDetailItem skuDetailItem = (SkuDetailItem) item;
                // The stored callback is rebuilt when onItemAction changes or the index bits show
                // a change. Otherwise the stored one is reused.
                boolean invalid = composer2.f(onItemAction) | (((intValue2 & 112 ^ 48) <= 32 || !composer2.d(intValue)) && (intValue2 & 48) != 32 ? false : z);
                Object t = composer2.L();
                if (invalid || t == empty) {
                    t = new UiStateForwarder(intValue, 0, onItemAction);
                    composer2.h0(t);
                }
                CommodityViewsKt.showCommodityCard(size, skuDetailItem, (pp.c_2) t, composer2, 0);
                composer2.p(false);
            } else if (item instanceof BuyGiftItem) {
                composer2.X(-1540665741);
                float f = 16;
                // Unlike sku cards, later gift items get a top padding of 16.
                b2.r size2 = b2_2.c(b2_2.o(l0.d_2.B(companion, f, intValue == 0 ? 20 : f, f, 0.0F, 8)), 1.0F);
                BuyGiftItem buyGiftItem = (BuyGiftItem) item;
                boolean invalid3 = composer2.f(onItemAction) | (((intValue2 & 112 ^ 48) <= 32 || !composer2.d(intValue)) && (intValue2 & 48) != 32 ? false : z);
                Object ref = composer2.L();
                if (invalid3 || ref == empty) {
                    ref = new UiStateForwarder(intValue, 1, onItemAction);
                    composer2.h0(ref);
                }
                pp.c_2 function1 = (pp.c_2) ref;
                // The default handler is stored once and is only written when the slot holds the
                // empty marker.
                Object ref2 = composer2.L();
                if (ref2 == empty) {
                    ref2 = GiftsRow.defaultHandler;
                    composer2.h0(ref2);
                }
                CommodityViewsKt.showGiftGroupItem(size2, buyGiftItem, function1, (pp.c_2) ref2, composer2, 3072);
                composer2.p(false);
            } else if (item instanceof CustomBundleItemUiState) {
                composer2.X(-1540647073);
                CommodityViewsKt.showCommodityPage((CustomBundleItemUiState) item, this.active, composer2, 0);
                composer2.p(false);
            } else if (item instanceof ErrorCodeState) {
                composer2.X(-1540641446);
                CommodityViewsKt.showGroupTitle(((ErrorCodeState) item).code, 0, composer2);
                composer2.p(false);
            } else {
                // Any other item type draws nothing, but it still calls X and p(false) like every
                // other branch.
                if (item instanceof HideMembersState) {
                    composer2.X(-1540639106);
                    pp.c_2 background = this.background;
                    boolean changedAny = composer2.f(background) | composer2.h(item);
                    Object t = composer2.L();
                    if (changedAny || t == empty) {
                        t = new ClickActionRunnable(background, (HideMembersState) item, 1);
                        composer2.h0(t);
                    }
                    CommodityViewsKt.showMoreButton((pp.a_2) t, composer2, 0);
                } else {
                    composer2.X(-524559417);
                }
                composer2.p(false);
            }
            // This p(false) follows X(-516459333) above and runs after whichever branch was taken.
            composer2.p(false);
        } else {
            com.welnorix.geniex.R();
        }
        return ap.q.a;
    }
}
