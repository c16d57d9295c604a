/*
 * Stores the arguments of one composable call and replays it when invoked with a composer, with
 * kind choosing among five targets: a transfer item row, an action item, clickable text, l0.d_2.a
 * and a game grid. Each constructor fixes or receives the kind and packs its arguments into the
 * same shared fields, whose roles differ by kind. invoke casts those fields back to the types its
 * kind expects. One of the two int fields gets bit 0 set before passing through m1.r.D as the
 * call's flags, the other is passed as it is, and each branch returns the same value.
 */
package app.recharge.ui;

import app.compose.lambdas.CommonComponents;

import app.home3.FreeDataScreenKt;

import app.util3.BalanceTransferUi;
import app.util3.DownloadStarter;

import com.welnorix.geniex.core.api.response.TransferInfoItem;

import java.util.List;

// Restartable composable calls, selected by kind.
public final class TransferItemLambda implements pp.e_2 {
    /**
     * $changed and $flags swap roles by kind: for kinds 0, 1 and 4, $changed is a number argument
     * and $flags gets bit 0 set; for kinds 2 and 3 it is the other way round.
     */
    public final int $changed;
    public final boolean $enable;
    public final int $flags;
    /**
     * $text and $type are untyped slots filled differently by each constructor, so reading them
     * with another kind's casts throws ClassCastException.
     */
    public final Object $text;
    public final Object $type;
    public final ap.c_2 $value;
    public final int kind;

    /**
     * Kind 2 puts the modifier in $text and the text in $type, the reverse of kinds 3 and 4, and
     * case 2 reads them back in that order.
     */
    public TransferItemLambda(b2.r modifier, String text, pp.a_2 onClick, boolean enable, int changed, int flags) {
        this.kind = 2;
        this.$text = modifier;
        this.$type = text;
        this.$value = onClick;
        this.$enable = enable;
        this.$changed = changed;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                String str = (String) this.$type;
                TransferInfoItem transferInfoItem = (TransferInfoItem) this.$text;
                pp.c_2 onValue = (pp.c_2) this.$value;
                m1.q composer = (m1.q) composerArg;
                ((Integer) changedArg).intValue();
                // Example: $flags = 6 becomes 7 here before passing through m1.r.D.
                int updatedFlags = m1.r.D(this.$flags | 1);
                BalanceTransferUi.TransferItemRow(this.$changed, str, transferInfoItem, this.$enable, onValue, composer, updatedFlags);
                break;
            }
            case 1: {
                String str = (String) this.$type;
                String text = (String) this.$text;
                pp.a_2 onClick = (pp.a_2) this.$value;
                m1.q composer = (m1.q) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = m1.r.D(this.$flags | 1);
                DownloadStarter.ActionItem(this.$changed, str, text, this.$enable, onClick, composer, updatedFlags);
                break;
            }
            case 2: {
                b2.r modifier = (b2.r) this.$text;
                String str = (String) this.$type;
                pp.a_2 onClick = (pp.a_2) this.$value;
                m1.q composer = (m1.q) composerArg;
                ((Integer) changedArg).intValue();
                // Here $changed is the field that gets bit 0 set, and $flags goes unchanged as the
                // last argument of ClickableText.
                int updatedFlags = m1.r.D(this.$changed | 1);
                CommonComponents.ClickableText(modifier, str, onClick, this.$enable, composer, updatedFlags, this.$flags);
                break;
            }
            case 3: {
                b2.r modifier = (b2.r) this.$type;
                b2.e_2 alignment = (b2.e_2) this.$text;
                u1.d_2 content = (u1.d_2) this.$value;
                m1.q composer = (m1.q) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = m1.r.D(this.$changed | 1);
                l0.d_2.a(modifier, alignment, this.$enable, content, composer, updatedFlags, this.$flags);
                break;
            }
            // Reached by kind 4, and by any value outside 0 to 3 given to the constructor that
            // takes a kind.
            default: {
                b2.r modifier = (b2.r) this.$type;
                List list = (List) this.$text;
                pp.c_2 onValue = (pp.c_2) this.$value;
                m1.q composer = (m1.q) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = m1.r.D(this.$flags | 1);
                FreeDataScreenKt.gameGrid(modifier, this.$changed, list, onValue, this.$enable, composer, updatedFlags);
                break;
            }
        }
        return ap.q.a;
    }

    /**
     * Kind 3 puts the modifier in $type and the alignment in $text.
     */
    public TransferItemLambda(b2.r modifier, b2.e_2 alignment, boolean enable, u1.d_2 content, int changed, int flags) {
        this.kind = 3;
        this.$type = modifier;
        this.$text = alignment;
        this.$enable = enable;
        this.$value = content;
        this.$changed = changed;
        this.$flags = flags;
    }

    /**
     * The caller chooses the kind: with 0, item must be a TransferInfoItem and callback a pp.c_2;
     * with 1, item must be a String and callback a pp.a_2; otherwise invoke's casts fail.
     */
    public TransferItemLambda(int number, String str, Object item, boolean enable, ap.c_2 callback, int flags, int kind) {
        this.kind = kind;
        this.$changed = number;
        this.$type = str;
        this.$text = item;
        this.$enable = enable;
        this.$value = callback;
        this.$flags = flags;
    }

    /**
     * The number is stored in $changed and later becomes gameGrid's second argument.
     */
    public TransferItemLambda(b2.r modifier, int number, List list, pp.c_2 onValue, boolean enable, int flags) {
        this.kind = 4;
        this.$type = modifier;
        this.$changed = number;
        this.$text = list;
        this.$value = onValue;
        this.$enable = enable;
        this.$flags = flags;
    }
}
