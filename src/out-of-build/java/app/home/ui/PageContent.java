package app.home.ui;

import app.account.ui.ScreenContentLambda;
import app.home.ConnectDialogsKt;
import app.theme.AppTheme;
import app.util3.ShopHeaderHelper;

public final class PageContent implements pp.e_2 {
    public final int index;
    public final MallFragment owner;

    public PageContent(MallFragment owner, int type) {
        this.index = type;
        this.owner = owner;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        int intValue = (Integer) obj2;
        // Each branch runs its body only when O allows it, and calls R otherwise. For example,
        // intValue 2 gives (2 & 3) == 2, so O gets false as its second argument.
        switch (index) {
            case 0 -> {
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // The default branch is rendered inside this theme through index 2.
                    AppTheme.Theme(false, u1.i_2.c(-1777140410, new PageContent(this.owner, 2), composer), composer, 48);
                } else {
                    composer.R();
                }

            }
            case 1 -> {
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    Object remembered = composer.L();
                    m1.e_2 empty = m1.l_2.a;
                    MallFragment owner = this.owner;
                    // The online-flag factory is wrapped and stored only when L returns the empty
                    // marker, so later passes reuse the stored value.
                    if (remembered == empty) {
                        remembered = m1.r.p(new SkuPageFactory(owner, 1));
                        composer.h0(remembered);
                    }
                    m1.r2_2 state = (m1.r2_2) remembered;
                    AppTheme.Theme(false, u1.i_2.c(-2059152560, new ScreenContentLambda(2, owner, state), composer), composer, 48);
                } else {
                    composer.R();
                }

            }
            default -> {
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    ConnectDialogsKt.showCouponsSection(0, composer);
                    ShopHeaderHelper.ShopHeader(this.owner.getMallViewModel(), composer, 0);
                } else {
                    composer.R();
                }

            }
        }
        return ap.q.a;
    }
}
