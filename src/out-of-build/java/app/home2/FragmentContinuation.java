/*
 * Holds the resumption state of HomeFragment.handleConnectResult; resuming stores the result and
 * re-enters that function with this object.
 */
package app.home2;

import ep.Continuation;

import gp.ContinuationImpl;

// Coroutine state machine for handleConnectResult
public final class FragmentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HomeFragment fragment;

    public FragmentContinuation(HomeFragment homeFragment, Continuation continuation) {
        super(continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resumption, letting the suspend function recognise and
        // reuse this object.
        this.label |= Integer.MIN_VALUE;
        return HomeFragment.handleConnectResult(this.fragment, this);
    }
}
