/*
 * Resume state for ShopViewModel.loadShopPage. Each resume stores the result, sets the sign bit of
 * getFilter and calls loadShopPage again with this object, which holds its spilled values.
 */
package app.activity;

public final class ScanContinuation extends gp.c_2 {
    public Object spilledValue;
    public int get;

    public Object result;
    public int getFilter;
    public final ShopViewModel viewModel;

    public ScanContinuation(ShopViewModel shopViewModel, gp.c_2 continuation) {
        super(continuation);
        this.viewModel = shopViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of getFilter
        // unchanged.
        this.getFilter |= Integer.MIN_VALUE;
        return ShopViewModel.loadShopPage(this.viewModel, this);
    }
}
