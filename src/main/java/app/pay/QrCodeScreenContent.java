/*
 * Composes the QR code screen as a chain of three kinds of this class, each bound to one
 * QrCodeActivity. Kind 0 wraps a kind-1 instance in AppTheme.AppThemeWrapper. Kind 1 passes a
 * kind-2 instance and a ComposeLambda of kind 11 to e1_2.a. Any other kind draws
 * CommonComponents.TopTitleBar with the activity. A failed flag test makes a branch call
 * skipToGroupEnd instead, and every branch returns kotlin.Unit.
 */
package app.pay;

import com.welnorix.velmevia.pay.QrCodeActivity;

import app.compose.lambdas.CommonComponents;
import i1.e1_2;
import kotlin.jvm.functions.Function2;
import app.theme.AppTheme;
import app.balance4.ComposeLambda;

/** Composable content of the QR code screen; kind selects theme wrapper, scaffold or title bar. */
public final class QrCodeScreenContent implements Function2 {
    public final int kind;
    public final QrCodeActivity activity;

    public QrCodeScreenContent(QrCodeActivity qrCodeActivity, int kind) {
        this.kind = kind;
        this.activity = qrCodeActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int flags = (Integer) obj2;
        int i = this.kind;
        QrCodeActivity qrCodeActivity = this.activity;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0: {
                int defaultInt = QrCodeActivity.DEFAULT_INT;
                // The test reads bit 0 of flags and whether the low two bits are not 2; when it
                // fails, this pass emits nothing for the group.
                if (!m1.ComposerJoinKt.O(composer, flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(-278250534, new QrCodeScreenContent(qrCodeActivity, 1), composer), composer, 48);
                    break;
                }
            }
            case 1: {
                int defaultInt = QrCodeActivity.DEFAULT_INT;
                if (!m1.ComposerJoinKt.O(composer, flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Of all the arguments, only the second and the tenth carry content: the
                    // kind-2 instance and the ComposeLambda. The rest are null or zero.
                    e1_2.a(null, u1.i_2.c(421091734, new QrCodeScreenContent(qrCodeActivity, 2), composer), null, null, null, 0, 0L, 0L, null, u1.i_2.c(1651155883, new ComposeLambda(11, qrCodeActivity), composer), composer, 805306416, 509);
                    break;
                }
            }
            default: {
                int defaultInt = QrCodeActivity.DEFAULT_INT;
                if (!m1.ComposerJoinKt.O(composer, flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Kind 2 and any higher kind land here, and the activity itself is handed to
                    // the title bar.
                    CommonComponents.TopTitleBar(null, null, null, 0L, this.activity, null, composer, 0, 47);
                    break;
                }
            }
        }
        return unit;
    }
}
