package app.message;

import app.account.ui.RouteActionFunction;
import app.balance4.UnfreezeState;
import app.nav.ProfileScreen;
import app.theme.AppTheme;
import ap.Unit;
import pp.Function0;
import pp.Function2;
import u1.ComposableLambdaKt;

/**
 * 账户中心内容的 Compose lambda。
 */
public final class AccountMenuContent implements Function2 {
    public final int id;
    public final MessageFragment fragment;

    public AccountMenuContent(MessageFragment messageFragment, int id) {
        this.id = id;
        this.fragment = messageFragment;
    }

    @Override // pp.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 is the outer layer and only wraps a new instance with id 1 in the app theme. Every
        // id other than 0 draws the profile content itself, so 1 is a convention and is not
        // checked.
        switch (this.id) {
            case 0:
                {
                    m1.q composer = (m1.q) obj;
                    int intValue = (Integer) obj2;
                    // 参数未变化时跳过重组
                    if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                        AppTheme.AppThemeWrapper(false, ComposableLambdaKt.c(-1889731557, new AccountMenuContent(this.fragment, 1), composer), composer, 48);
                    } else {
                        com.welnorix.geniex.R();
                    }
                    return Unit.a;
                }
            default:
                {
                    m1.q composer = (m1.q) obj;
                    int intValue = (Integer) obj2;
                    if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                        // All five values are read before any action is built and are passed on as
                        // they are. A null name, phone or region is handed to the profile content
                        // unchanged.
                        MessageFragment messageFragment = this.fragment;
                        CouponCountLoader viewModel = messageFragment.getViewModel();
                        UnfreezeState user = (UnfreezeState) messageFragment.userViewModel.getValue();
                        String accountName = (String) messageFragment.accountNameState.getValue();
                        String accountPhone = (String) messageFragment.accountPhoneState.getValue();
                        String accountRegion = (String) messageFragment.accountRegionState.getValue();
                        // Each of the nine actions below is built only when the check on
                        // messageFragment is true or its slot still holds the empty marker.
                        // Otherwise the stored function object is reused.
                        boolean changed = composer.h(messageFragment);
                        Object remembered = composer.L();
                        m1.e_2 empty = m1.l_2.a;
                        if (changed || remembered == empty) {
                            // The trailing argument runs from 16 to 24 across the nine routes, and
                            // each value is paired with its own method name and descriptor. Keep
                            // each value with its name when adding or moving a route.
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toAccount", "toAccount()V", 0, 16);
                            composer.h0(action);
                            remembered = action;
                        }
                        // The blocks read stored values one after another with no key. They must
                        // not be reordered or made conditional, because a later block would then
                        // get back another route's action.
                        Function0 toAccount = (Function0) remembered;
                        boolean changed1 = composer.h(messageFragment);
                        Object remembered1 = composer.L();
                        if (changed1 || remembered1 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toOrder", "toOrder()V", 0, 17);
                            composer.h0(action);
                            remembered1 = action;
                        }
                        Function0 toOrder = (Function0) remembered1;
                        boolean changed2 = composer.h(messageFragment);
                        Object remembered2 = composer.L();
                        if (changed2 || remembered2 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toFeedback", "toFeedback()V", 0, 18);
                            composer.h0(action);
                            remembered2 = action;
                        }
                        Function0 toFeedback = (Function0) remembered2;
                        boolean changed3 = composer.h(messageFragment);
                        Object remembered3 = composer.L();
                        if (changed3 || remembered3 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toAbout", "toAbout()V", 0, 19);
                            composer.h0(action);
                            remembered3 = action;
                        }
                        Function0 toAbout = (Function0) remembered3;
                        boolean changed4 = composer.h(messageFragment);
                        Object remembered4 = composer.L();
                        if (changed4 || remembered4 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toSetting", "toSetting()V", 0, 20);
                            composer.h0(action);
                            remembered4 = action;
                        }
                        Function0 toSetting = (Function0) remembered4;
                        boolean changed5 = composer.h(messageFragment);
                        Object remembered5 = composer.L();
                        if (changed5 || remembered5 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toGuide", "toGuide()V", 0, 21);
                            composer.h0(action);
                            remembered5 = action;
                        }
                        Function0 toGuide = (Function0) remembered5;
                        boolean changed6 = composer.h(messageFragment);
                        Object remembered6 = composer.L();
                        if (changed6 || remembered6 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toUpgrade", "toUpgrade()V", 0, 22);
                            composer.h0(action);
                            remembered6 = action;
                        }
                        Function0 toUpgrade = (Function0) remembered6;
                        boolean changed7 = composer.h(messageFragment);
                        Object remembered7 = composer.L();
                        if (changed7 || remembered7 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toSocial", "toSocial()V", 0, 23);
                            composer.h0(action);
                            remembered7 = action;
                        }
                        Function0 toSocial = (Function0) remembered7;
                        boolean changed8 = composer.h(messageFragment);
                        Object remembered8 = composer.L();
                        if (changed8 || remembered8 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toAccountSecurity", "toAccountSecurity()V", 0, 24);
                            composer.h0(action);
                            remembered8 = action;
                        }
                        // The argument order must match ProfileContent's parameters. All nine
                        // actions share the Function0 type, so swapping two would still compile
                        // and would send a tap to the wrong route.
                        ProfileScreen.ProfileContent(viewModel, user, accountName, accountPhone, accountRegion, toAccount, toOrder, toFeedback, toAbout, toSetting, toGuide, toUpgrade, toSocial,
                                (Function0) remembered8, composer, 72);
                    } else {
                        com.welnorix.geniex.R();
                    }
                    return Unit.a;
                }
        }
    }
}
