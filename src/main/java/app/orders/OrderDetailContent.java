/*
 * Compose content lambda for the order detail screen, where the kind fixed at construction decides
 * what it draws. Kind 0 wraps the screen body in the app theme and feeds it the view model's UI
 * state, remembered against the activity's lifecycle. Any other kind draws the top title bar and
 * passes the activity along. Each branch renders only when the check on the composer and its
 * changed flags passes; otherwise it skips the group.
 */
package app.orders;

import app.account.ui.ScreenContentLambda;
import kotlin.Unit;
import app.compose.lambdas.CommonComponents;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import app.theme.AppTheme;
import app.util3.BannerHelper;

import com.welnorix.velmevia.order.OrderDetailActivity;

public final class OrderDetailContent implements Function2 {

    public final OrderDetailActivity activity;
    public final int kind;

    public OrderDetailContent(OrderDetailActivity orderdetailactivity, int i) {
        kind = i;
        activity = orderdetailactivity;
    }

    public final Object invoke(Object obj, Object obj1) {
        switch (kind) {
        case 0:
            Composer composer = (Composer)obj;
            int i = ((Integer)obj1).intValue();
            int flag = OrderDetailActivity.defaultFlag;
            // The second argument is true unless the low two bits of the changed flags equal 2.
            // For example, i = 6 gives 6 & 3 = 2, which yields false, while i = 7 gives 3, which
            // yields true.
            if (m1.ComposerJoinKt.O(composer, i & 1, (i & 3) != 2)) {
                OrderDetailActivity orderdetailactivity = activity;
                // The UI state is wrapped as a Compose State, so the themed content reads the
                // current value through it.
                State state = BannerHelper.rememberLifecycleState(orderdetailactivity.getViewModel().getUiState(), composer);
                AppTheme.Theme(false, (kotlin.jvm.functions.Function2) u1.i_2.c(914018128, new ScreenContentLambda(8, orderdetailactivity, state), composer), composer, 48);
            } else
            {
                // Skipping keeps what this group emitted earlier without running the body again.
                composer.skipToGroupEnd();
            }
            break;

        default:
            Composer composer1 = (Composer)obj;
            int j = ((Integer)obj1).intValue();
            int flag1 = OrderDetailActivity.defaultFlag;
            if (m1.ComposerJoinKt.O(composer1, j & 1, (j & 3) != 2)) {
                // Only the activity and the composer are supplied; the other arguments are left
                // null or 0, and 47 and 0 go in as the trailing integer arguments.
                CommonComponents.TopTitleBar(null, null, null, 0L, activity, null, composer1, 0, 47);
            } else
            {
                composer1.skipToGroupEnd();
            }
            break;
        }
        return Unit.INSTANCE;
    }
}
