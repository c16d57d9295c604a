/*
 * Holds resume state for ImageUtils.saveImage, with a context and tag. invokeSuspend stores the
 * resumed result and calls saveImage with three nulls and this object.
 */
package app.host;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends c_2 {
    public Context context;
    public String tag;
    public Object result;
    public int label;
    public final ImageUtils owner;

    public ContextContinuation(ImageUtils owner, c_2 bc) {
        super(bc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits of label as they were.
        label |= Integer.MIN_VALUE;
        return owner.saveImage(null, null, null, this);
    }
}
