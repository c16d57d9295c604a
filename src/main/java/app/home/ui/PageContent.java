/*
 * A composable function whose index chooses what it draws. Kind 0 wraps a kind-2 instance of
 * itself in AppTheme. Kind 1 remembers a State built from SkuPageFactory and draws
 * ScreenContentLambda with it inside AppTheme. Every other kind draws the coupons section and then
 * the shop header for the fragment's view model. Each branch first asks shouldExecute whether to
 * run, and otherwise skips to the end of its group.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.account.ui.ScreenContentLambda;
import app.home.ConnectDialogsKtKt;
import app.message.ComposerCompatKt;
import app.theme.AppTheme;
import app.util3.ShopHeaderHelper;

import kotlin.jvm.functions.Function2;

public final class PageContent implements Function2 {
    public final int index;
    public final MallFragment owner;

    public PageContent(MallFragment owner, int type) {
        this.index = type;
        this.owner = owner;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Only 0 and 1 have their own branches. Any other index, such as the 2 that kind 0 builds,
        // goes to the default branch.
        switch (index) {
            case 0 -> {
                // The low two bits of the second argument are compared with 2, and bit 0 is passed
                // too. For example, 6 gives 6&3 = 2, so the first argument is false, while 7 gives
                // 3, so it is true. When shouldExecute refuses, the group is skipped rather than
                // drawn.
                if (ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                    AppTheme.Theme(false, (Function2) u1.i_2.c(-1777140410, new PageContent(this.owner, 2), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }

            }
            case 1 -> {
                if (ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                    // The State is kept across recompositions in the remembered slot. Only while
                    // that slot still equals the composer's empty marker is a new one built
                    // through m1.r.p and stored, so it is created once per slot.
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    MallFragment owner = this.owner;
                    if (remembered == empty) {
                        remembered = m1.r.p(new SkuPageFactory(owner, 1));
                        composer.updateRememberedValue(remembered);
                    }
                    State state = (State) remembered;
                    // The remembered State goes to ScreenContentLambda along with the fragment,
                    // and the pair is drawn inside the theme.
                    AppTheme.Theme(false, (Function2) u1.i_2.c(-2059152560, new ScreenContentLambda(2, owner, state), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }

            }
            default -> {
                if (ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                    // The coupons section is drawn before the header, which reads the fragment's
                    // view model on each run.
                    ConnectDialogsKtKt.showCouponsSection(composer, 0);
                    ShopHeaderHelper.INSTANCE.ShopHeader(this.owner.getMallViewModel(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }

            }
        }
        return ap.q.a;
    }
}
