/*
 * Carries the suspended state of HeaderHolder.syncSettings as a Kotlin ContinuationImpl.
 * invokeSuspend stores the result, marks label and calls syncSettings again with two false flags
 * and itself, letting its ApiException propagate.
 */
package app.push;

import app.api.ApiException;
import app.upgrade.HeaderHolder;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsSyncContinuation extends ContinuationImpl {
    /**
     * None of the fields from value1 to sceneId is assigned in this class; they start as false,
     * null or 0 until set from outside.
     */
    public boolean value1;
    public boolean value2;
    public String name;
    public String key;
    public List list;
    public List added;
    public List removed;
    public List updated;
    public List local;
    public List remote;
    public int offset;
    public int ignoreFilter;
    public int count;
    public long sceneId;
    public Object result;
    public int label;
    public final HeaderHolder repository;

    public SettingsSyncContinuation(HeaderHolder headerHolder, Continuation continuation) {
        super(continuation);
        this.repository = headerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        // Only the sign bit is added, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncSettings(false, false, this);
    }
}
