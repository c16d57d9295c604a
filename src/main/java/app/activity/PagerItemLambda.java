/*
 * Draws one row of a lazy list. It receives the item scope, the index, the composer and the
 * changed flags, looks up the item at that index in ui and draws it according to its runtime type.
 * Sku and gift rows get a padded, full-width card and a remembered UiStateForwarder built from the
 * index and the arrow action. Bundle pages receive active. A HideMembersState row gets a
 * remembered ClickActionRunnable built from background and the item. Each branch opens its own
 * keyed group inside one outer replace group, so when an index changes type its content is
 * replaced rather than reused.
 */
package app.activity;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import l0.b2_2;

public final class PagerItemLambda implements Function4 {
    public final List ui;

    public final Function2 arrow;

    public final Function1 active;

    public final Function1 background;

    public PagerItemLambda(List list, Function2 cause, Function1 function1, Function1 invoke) {
        this.ui = list;
        this.arrow = cause;
        this.active = function1;
        this.background = invoke;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer2 = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int intValue2;
        // When the mask-6 bits are clear, the scope's state is worked out here: 4 if
        // composer.changed reports a change, 2 if not. The mask-48 bits do the same for the index
        // with 32 or 16. Example: changed 0, same scope, new index gives 2 | 32 = 34.
        if ((changed & 6) == 0) {
            intValue2 = (composer2.changed(itemScope) ? 4 : 2) | changed;
        } else {
            intValue2 = changed;
        }
        if ((changed & 48) == 0) {
            intValue2 |= composer2.changed(intValue) ? 32 : 16;
        }
        boolean z = true;
        // 147 keeps bits 1, 2, 16 and 128; the body is skipped only when those equal 146 and bit 0
        // is clear. Tracing 34: 34 & 147 = 2, not 146, so the row is drawn.
        if (m1.ComposerJoinKt.O(composer2, intValue2 & 1, (intValue2 & 147) != 146)) {
            // The index must be within the list; List.get throws IndexOutOfBoundsException
            // otherwise.
            Object item = this.ui.get(intValue);
            composer2.startReplaceGroup(-516459333);
            boolean isSkuItem = item instanceof SkuDetailItem;
            Modifier companion = b2.o_2.b;
            Object empty = m1.l_2.a;
            Function2 onItemAction = this.arrow;
            if (isSkuItem) {
                composer2.startReplaceGroup(-1540679539);
                float f = 16;
                // The first row (index 0) gets 20 in the second spacing argument and later rows
                // get 12; gift rows below use 20 and 16 instead.
                Modifier size = b2_2.c(b2_2.o(l0.d_2.B(companion, f, intValue == 0 ? (float) 20 : 12, f, 0.0F, 8)), 1.0F);
                SkuDetailItem skuDetailItem = (SkuDetailItem) item;
                // Because `|` does not short-circuit, composer.changed(onItemAction) always runs.
                // The callback is rebuilt when the action changed, when the mask-48 bits equal 32,
                // or when the masked bits XOR 48 exceed 32 and the index changed. For intValue2 =
                // 34 the bits equal 32, so it is rebuilt.
                boolean invalid = composer2.changed(onItemAction) | (((intValue2 & 112 ^ 48) <= 32 || !composer2.changed(intValue)) && (intValue2 & 48) != 32 ? false : z);
                Object t = composer2.rememberedValue();
                if (invalid || t == empty) {
                    // The second argument tells UiStateForwarder which kind of row it serves: 0
                    // here for sku cards, 1 for gift rows.
                    t = new UiStateForwarder(intValue, 0, onItemAction);
                    composer2.updateRememberedValue(t);
                }
                CommodityViewsKt.showCommodityCard(size, skuDetailItem, (Function1) t, composer2, 0);
                composer2.endReplaceGroup();
            } else if (item instanceof BuyGiftItem) {
                composer2.startReplaceGroup(-1540665741);
                float f = 16;
                Modifier size2 = b2_2.c(b2_2.o(l0.d_2.B(companion, f, intValue == 0 ? 20 : f, f, 0.0F, 8)), 1.0F);
                BuyGiftItem buyGiftItem = (BuyGiftItem) item;
                boolean invalid3 = composer2.changed(onItemAction) | (((intValue2 & 112 ^ 48) <= 32 || !composer2.changed(intValue)) && (intValue2 & 48) != 32 ? false : z);
                Object ref = composer2.rememberedValue();
                if (invalid3 || ref == empty) {
                    ref = new UiStateForwarder(intValue, 1, onItemAction);
                    composer2.updateRememberedValue(ref);
                }
                Function1 function1 = (Function1) ref;
                // The default gift handler is stored only when the slot is empty and is never
                // replaced afterwards.
                Object ref2 = composer2.rememberedValue();
                if (ref2 == empty) {
                    ref2 = GiftsRow.defaultHandler;
                    composer2.updateRememberedValue(ref2);
                }
                CommodityViewsKt.showGiftGroupItem(size2, buyGiftItem, function1, (Function1) ref2, composer2, 3072);
                composer2.endReplaceGroup();
            } else if (item instanceof CustomBundleItemUiState) {
                composer2.startReplaceGroup(-1540647073);
                // Bundle pages get no padding modifier and receive the active action directly,
                // with nothing remembered.
                CommodityViewsKt.showCommodityPage((CustomBundleItemUiState) item, this.active, composer2, 0);
                composer2.endReplaceGroup();
            } else if (item instanceof ErrorCodeState) {
                composer2.startReplaceGroup(-1540641446);
                CommodityViewsKt.showGroupTitle(((ErrorCodeState) item).code, composer2, 0);
                composer2.endReplaceGroup();
            } else {
                // Any other item type draws nothing, but it still opens and closes a replace group like every
                // other branch.
                if (item instanceof HideMembersState) {
                    composer2.startReplaceGroup(-1540639106);
                    Function1 background = this.background;
                    // The click wrapper is rebuilt whenever the background action changes or a
                    // different item instance sits at this index.
                    boolean changedAny = composer2.changed(background) | composer2.changedInstance(item);
                    Object t = composer2.rememberedValue();
                    if (changedAny || t == empty) {
                        t = new ClickActionRunnable(background, (HideMembersState) item, 1);
                        composer2.updateRememberedValue(t);
                    }
                    CommodityViewsKt.showMoreButton((Function0) t, composer2, 0);
                } else {
                    composer2.startReplaceGroup(-524559417);
                }
                composer2.endReplaceGroup();
            }
            // This endReplaceGroup follows startReplaceGroup(-516459333) above and runs after whichever branch was taken.
            composer2.endReplaceGroup();
        } else {
            composer2.skipToGroupEnd();
        }
        return ap.q.a;
    }
}
