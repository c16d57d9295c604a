/*
 * Resume state for ShopViewModel.loadActivities. Each resume stores the result in buffer, sets the
 * top bit of restoreCount and calls loadActivities again with this object, which holds its spilled
 * fields.
 */
package app.activity;

public final class LoadContinuation extends gp.c_2 {
    public Object buffer;
    public final ShopViewModel result;
    public int restoreCount;

    public ShopViewModel content;

    public LoadContinuation(ShopViewModel shopViewModel, gp.c_2 continuation) {
        super(continuation);
        this.result = shopViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.buffer = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of restoreCount are
        // kept.
        this.restoreCount |= Integer.MIN_VALUE;
        return ShopViewModel.loadActivities(this.result, this);
    }
}
