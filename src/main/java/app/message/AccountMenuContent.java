/*
 * Builds the account menu screen for MessageFragment as a Compose content function in two layers.
 * The id 0 instance applies the app theme and nests an id 1 instance inside it. Any other id reads
 * the view model, the account state, and the name, phone and region values from the fragment, then
 * hands them to ProfileScreen.ProfileContent with nine navigation callbacks. Each callback is
 * cached in the composer's remembered slots and checked against the fragment, so recompositions
 * reuse the same objects until a different fragment instance arrives.
 */
package app.message;

import app.account.ui.RouteActionFunction;
import app.balance4.UnfreezeState;
import app.nav.ProfileScreen;
import androidx.compose.runtime.Composer;
import app.theme.AppThemeWrapperKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * 账户中心内容的 Compose lambda。
 */
public final class AccountMenuContent implements Function2 {
    /**
     * Selects the branch of invoke: 0 renders the themed outer wrapper, and every other value
     * renders the profile content itself.
     */
    public final int id;
    /**
     * Source of all data and navigation targets. The outer layer hands this same instance to the
     * inner layer, so both levels read one fragment.
     */
    public final MessageFragment fragment;

    public AccountMenuContent(MessageFragment messageFragment, int id) {
        this.id = id;
        this.fragment = messageFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Compose calls this with the Composer and the packed change flags boxed as an Integer.
        // The switch on id picks which of the two nested layers this instance renders.
        switch (this.id) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // The low two bits drive the skip check. For intValue 2, (2 & 3) != 2 is false
                    // and the low bit is 0. For intValue 3, the test gives true and the low bit is
                    // 1.
                    int intValue = (Integer) obj2;
                    // 参数未变化时跳过重组
                    if (ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                        // The inner id 1 instance goes through rememberComposableLambda under the
                        // fixed key -1889731557 with tracking on. Changing that key makes Compose
                        // treat it as a different slot on the next composition.
                        AppThemeWrapperKt.AppThemeWrapper(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1889731557, true, new AccountMenuContent(this.fragment, 1), composer, 0), composer, 48);
                    } else {
                        // Skipping must still advance past this group so that later groups in the
                        // slot table stay aligned.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Every id other than 0 lands here, so id 1 and any larger id render the same profile
            // content.
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                        MessageFragment messageFragment = this.fragment;
                        // These five values are read once per pass and passed on as plain
                        // arguments. A new name, phone or region only reaches ProfileContent when
                        // this block runs again.
                        CouponCountLoader viewModel = messageFragment.getViewModel();
                        UnfreezeState user = messageFragment.getAccountState();
                        String accountName = messageFragment.getAccountName().getValue();
                        String accountPhone = messageFragment.getAccountPhone().getValue();
                        String accountRegion = messageFragment.getAccountRegion().getValue();
                        // Each of the nine blocks below follows one pattern. It reuses the stored
                        // action unless composer.changed reports a different fragment or the slot
                        // still holds the empty marker, as on first composition. The slots are
                        // consumed in order, so adding, removing or reordering a block, or making
                        // one conditional, shifts every later slot.
                        boolean changed = composer.changed(messageFragment);
                        Object remembered = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (changed || remembered == empty) {
                            // The strings name a MessageFragment method and its JVM descriptor,
                            // which means no arguments and a void result. The trailing number runs
                            // from 16 here up to 24 for toAccountSecurity, one value per route in
                            // call order.
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toAccount", "toAccount()V", 0, 16);
                            composer.updateRememberedValue(action);
                            remembered = action;
                        }
                        Function0 toAccount = (Function0) remembered;
                        boolean changed1 = composer.changed(messageFragment);
                        Object remembered1 = composer.rememberedValue();
                        if (changed1 || remembered1 == empty) {
                            // The order action occupies the second remembered slot of this group
                            // and carries 17.
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toOrder", "toOrder()V", 0, 17);
                            composer.updateRememberedValue(action);
                            remembered1 = action;
                        }
                        Function0 toOrder = (Function0) remembered1;
                        boolean changed2 = composer.changed(messageFragment);
                        Object remembered2 = composer.rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toFeedback", "toFeedback()V", 0, 18);
                            composer.updateRememberedValue(action);
                            remembered2 = action;
                        }
                        Function0 toFeedback = (Function0) remembered2;
                        boolean changed3 = composer.changed(messageFragment);
                        Object remembered3 = composer.rememberedValue();
                        if (changed3 || remembered3 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toAbout", "toAbout()V", 0, 19);
                            composer.updateRememberedValue(action);
                            remembered3 = action;
                        }
                        Function0 toAbout = (Function0) remembered3;
                        boolean changed4 = composer.changed(messageFragment);
                        Object remembered4 = composer.rememberedValue();
                        if (changed4 || remembered4 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toSetting", "toSetting()V", 0, 20);
                            composer.updateRememberedValue(action);
                            remembered4 = action;
                        }
                        Function0 toSetting = (Function0) remembered4;
                        boolean changed5 = composer.changed(messageFragment);
                        Object remembered5 = composer.rememberedValue();
                        if (changed5 || remembered5 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toGuide", "toGuide()V", 0, 21);
                            composer.updateRememberedValue(action);
                            remembered5 = action;
                        }
                        Function0 toGuide = (Function0) remembered5;
                        boolean changed6 = composer.changed(messageFragment);
                        Object remembered6 = composer.rememberedValue();
                        if (changed6 || remembered6 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toUpgrade", "toUpgrade()V", 0, 22);
                            composer.updateRememberedValue(action);
                            remembered6 = action;
                        }
                        Function0 toUpgrade = (Function0) remembered6;
                        boolean changed7 = composer.changed(messageFragment);
                        Object remembered7 = composer.rememberedValue();
                        if (changed7 || remembered7 == empty) {
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toSocial", "toSocial()V", 0, 23);
                            composer.updateRememberedValue(action);
                            remembered7 = action;
                        }
                        Function0 toSocial = (Function0) remembered7;
                        boolean changed8 = composer.changed(messageFragment);
                        Object remembered8 = composer.rememberedValue();
                        if (changed8 || remembered8 == empty) {
                            // This last action is never given a local name; it is cast inline as
                            // the final callback argument.
                            RouteActionFunction action = new RouteActionFunction(0, messageFragment, MessageFragment.class, "toAccountSecurity", "toAccountSecurity()V", 0, 24);
                            composer.updateRememberedValue(action);
                            remembered8 = action;
                        }
                        // All nine callbacks share the Function0 type and are passed by position
                        // in the order they were remembered. Swapping two of them would wire a row
                        // to the wrong route without any compile error.
                        ProfileScreen.ProfileContent(viewModel, user, accountName, accountPhone, accountRegion, toAccount, toOrder, toFeedback, toAbout, toSetting, toGuide, toUpgrade, toSocial,
                                (Function0) remembered8, composer, 72, 0);
                    } else {
                        // The else path leaves all nine remembered slots untouched, so the cached
                        // actions survive a skipped pass.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
