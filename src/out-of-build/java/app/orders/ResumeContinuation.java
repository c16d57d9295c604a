/*
 * A continuation for OrderDetailViewModel.fetchAdvertisement. It stores the resume result and a
 * state label, and on resumption calls back into that function with itself as the continuation.
 */
package app.orders;

import app.coroutines.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public String tag;
    public Object result;
    /**
     * Setting the sign bit leaves the lower bits intact; for example, label 1 becomes 0x80000001.
     */
    public int label;
    public final OrderDetailViewModel owner;

    public ResumeContinuation(OrderDetailViewModel orderdetailviewmodel, ContinuationImpl continuation) {
        super(continuation);
        owner = orderdetailviewmodel;
    }

    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        label = label | 0x80000000;
        return OrderDetailViewModel.fetchAdvertisement(owner, null, this);
    }
}
