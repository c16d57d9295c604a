/*
 * Turns a click on an advertise item into a call of onAdvertiseClick with the item and a placement
 * string chosen by label, then returns Unit.
 */
package app.balance;

import com.welnorix.geniex.core.api.response.AdvertiseItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdvertiseClickAction implements Function0 {
    public final AdvertiseItem item;

    /**
     * Set by the creator; any value outside 0 to 2 acts the same as 2.
     */
    public final int label;
    public final Function2 onAdvertiseClick;

    public AdvertiseClickAction(Function2 onAdvertiseClick, AdvertiseItem item, int label) {
        this.label = label;
        this.onAdvertiseClick = onAdvertiseClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // 0 gives balance_home_banner and 1 gives balance_home_notice, while 2 and any other value
        // give balance_banner.
        switch (label) {
            case 0:
                onAdvertiseClick.invoke(item, "balance_home_banner");
                break;
            case 1:
                onAdvertiseClick.invoke(item, "balance_home_notice");
                break;
            case 2:
                onAdvertiseClick.invoke(item, "balance_banner");
                break;
            default:
                onAdvertiseClick.invoke(item, "balance_banner");
                break;
        }
        return Unit.INSTANCE;
    }
}
