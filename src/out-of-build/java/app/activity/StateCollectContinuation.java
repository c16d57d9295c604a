/*
 * Resume state for ActivityDetailViewModel.loadActivityDetail. Each resume stores the result in
 * buffer, sets the sign bit of restoreCount and calls loadActivityDetail again with this object.
 */
package app.activity;

public final class StateCollectContinuation extends gp.c_2 {
    public Object buffer;
    public final ActivityDetailViewModel owner;
    public int restoreCount;

    public ActivityDetailViewModel content;

    public StateCollectContinuation(ActivityDetailViewModel activityDetailViewModel, gp.c_2 continuation) {
        super(continuation);
        this.owner = activityDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.buffer = obj;
        this.restoreCount |= Integer.MIN_VALUE;
        // On every resume this passes 0L as the Long argument.
        return ActivityDetailViewModel.loadActivityDetail(this.owner, 0L, this);
    }
}
