/*
 * Stores the arguments of one composable call and replays it when invoked with a composer. Each
 * constructor fixes kind to one of four targets: a transfer specification list, a g0.h_2.c call,
 * password fields, or the switch content. The constructors pack their arguments into shared
 * untyped fields whose meaning depends on kind, and invoke casts them back in the matching branch.
 * Each branch discards the changed argument after a type check and returns the same value.
 */
package app.recharge.ui;

import app.coroutine3.AuthScreens;

import app.home2.FreeDataViewModel;

import app.home3.SwitchScreenKt;

import app.util3.BalanceTransferUi;

import java.math.BigDecimal;
import java.util.List;

// Restartable composable calls, selected by kind.
public final class TransferSectionLambda implements pp.e_2 {
    public final ap.c_2 $action;
    public final boolean $enable;
    /**
     * For kinds 1 to 3 this is the field that gets bit 0 set as call flags; for kind 0 it carries
     * the fourth data argument of TransferSpecificationList.
     */
    public final int $flags;
    /**
     * $label, $text and $type change meaning by kind: $type holds the list, the g0.c_2 spec, the
     * type string or the modifier for kinds 0 to 3, and $text holds the amount, the modifier or an
     * onText callback.
     */
    public final Object $label;
    public final Object $text;
    public final Object $type;
    public final ap.c_2 $value;
    public final int kind;

    /**
     * Kind 3 puts the modifier in $type, the FreeDataViewModel in $label, and three callbacks in
     * $text, $value and $action.
     */
    public TransferSectionLambda(b2.r modifier, FreeDataViewModel freeDataViewModel, boolean enable, pp.a_2 onText, pp.c_2 onValue, pp.a_2 onAction, int flags) {
        this.kind = 3;
        this.$type = modifier;
        this.$label = freeDataViewModel;
        this.$enable = enable;
        this.$text = onText;
        this.$value = onValue;
        this.$action = onAction;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                List list = (List) this.$type;
                String label = (String) this.$label;
                BigDecimal amount = (BigDecimal) this.$text;
                pp.c_2 onValue = (pp.c_2) this.$value;
                pp.c_2 onAction = (pp.c_2) this.$action;
                m1.q composer = (m1.q) composerArg;
                ((Integer) changedArg).intValue();
                // Kind 0 does not read $flags for this value; a constant 1 passes through m1.r.D
                // instead of $flags | 1.
                int updatedFlags = m1.r.D(1);
                BalanceTransferUi.TransferSpecificationList(list, label, amount, this.$flags, this.$enable, onValue, onAction, composer, updatedFlags);
                break;
            }
            case 1: {
                String label = (String) this.$label;
                g0.c_2 spec = (g0.c_2) this.$type;
                b2.r modifier = (b2.r) this.$text;
                pp.f_2 content = (pp.f_2) this.$value;
                pp.a_2 onAction = (pp.a_2) this.$action;
                m1.q composer = (m1.q) composerArg;
                ((Integer) changedArg).intValue();
                // Example: $flags = 8 gives 9 before passing through m1.r.D.
                int updatedFlags = m1.r.D(this.$flags | 1);
                g0.h_2.c(label, this.$enable, spec, modifier, content, onAction, composer, updatedFlags);
                break;
            }
            case 2: {
                String label = (String) this.$label;
                pp.c_2 onValue = (pp.c_2) this.$value;
                String type = (String) this.$type;
                pp.c_2 onAction = (pp.c_2) this.$action;
                pp.a_2 onText = (pp.a_2) this.$text;
                m1.q composer = (m1.q) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = m1.r.D(this.$flags | 1);
                AuthScreens.PasswordFields(label, onValue, type, onAction, this.$enable, onText, composer, updatedFlags);
                break;
            }
            // Only the kind-3 constructor leads here, since each constructor fixes kind to 0, 1, 2
            // or 3.
            default: {
                b2.r modifier = (b2.r) this.$type;
                FreeDataViewModel freeDataViewModel = (FreeDataViewModel) this.$label;
                boolean enable = this.$enable;
                pp.a_2 onText = (pp.a_2) this.$text;
                pp.c_2 onValue = (pp.c_2) this.$value;
                pp.a_2 onAction = (pp.a_2) this.$action;
                m1.q composer = (m1.q) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = m1.r.D(this.$flags | 1);
                SwitchScreenKt.SwitchContent(modifier, freeDataViewModel, enable, onText, onValue, onAction, composer, updatedFlags);
                break;
            }
        }
        return ap.q.a;
    }

    /**
     * Kind 2 puts the type string in $type and the onText callback in $text, matching the casts in
     * case 2.
     */
    public TransferSectionLambda(String label, pp.c_2 onValue, String type, pp.c_2 onAction, boolean enable, pp.a_2 onText, int flags) {
        this.kind = 2;
        this.$label = label;
        this.$value = onValue;
        this.$type = type;
        this.$action = onAction;
        this.$enable = enable;
        this.$text = onText;
        this.$flags = flags;
    }

    /**
     * Kind 1 puts the spec in $type, the modifier in $text and the pp.f_2 content in $value.
     */
    public TransferSectionLambda(String label, boolean enable, g0.c_2 spec, b2.r modifier, pp.f_2 content, pp.a_2 onAction, int flags) {
        this.kind = 1;
        this.$label = label;
        this.$enable = enable;
        this.$type = spec;
        this.$text = modifier;
        this.$value = content;
        this.$action = onAction;
        this.$flags = flags;
    }

    /**
     * Kind 0 stores flags in $flags, which case 0 passes as TransferSpecificationList's fourth
     * argument.
     */
    public TransferSectionLambda(List list, String label, BigDecimal amount, int flags, boolean enable, pp.c_2 onValue, pp.c_2 onAction, int changed) {
        this.kind = 0;
        this.$type = list;
        this.$label = label;
        this.$text = amount;
        this.$flags = flags;
        this.$enable = enable;
        this.$value = onValue;
        this.$action = onAction;
    }
}
