/*
 * Coroutine body that guards duplicate loads through the owner's pendingRequests SparseArray,
 * keyed by an int. The registering modes create and store a LoadStatus when the key is new. The
 * removing modes clear the entry, and when dismissable is set they publish a fresh LoadStatus
 * through loginState. create copies the captured owner, key and flag onto a new continuation, and
 * invoke runs that copy at once.
 */
package app.account2;

import android.util.SparseArray;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DialogLoadCoroutine extends SuspendLambda implements Function2 {

    /** 0、2：登记 key 并返回是否已存在；其他：移除 key */
    public final int mode;

    public final boolean dismissable;

    public final int key;

    public final AccountViewModel owner;

    public DialogLoadCoroutine(
            AccountViewModel owner, int key, boolean dismissable, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.dismissable = dismissable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Modes 0, 1 and 2 are copied unchanged and any other value becomes 3; invokeSuspend
        // treats every mode except 0 and 2 alike, so 1 and 3 behave the same.
        switch (this.mode) {
            case 0:
                return new DialogLoadCoroutine(this.owner, this.key, this.dismissable, continuation, 0);
            case 1:
                return new DialogLoadCoroutine(this.owner, this.key, this.dismissable, continuation, 1);
            case 2:
                return new DialogLoadCoroutine(this.owner, this.key, this.dismissable, continuation, 2);
            default:
                return new DialogLoadCoroutine(this.owner, this.key, this.dismissable, continuation, 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure, before the shared array is touched.
        ResultKt.throwOnFailure(result);
        switch (this.mode) {
            case 0:
            case 2: {
                SparseArray<LoadStatus> pendingRequests = this.owner.pendingRequests;
                {
                    // Example: a first call with key 7 finds nothing, stores a new LoadStatus and
                    // yields false; a second call with key 7 finds that entry and yields true
                    // without posting anything.
                    LoadStatus requestRef = pendingRequests.get(this.key);
                    if (requestRef == null) {
                        requestRef = new LoadStatus();
                        pendingRequests.put(this.key, requestRef);
                        // dismissable only gates the post to loginState; the entry is stored
                        // either way.
                        if (this.dismissable) {
                            this.owner.loginState.post(requestRef);
                        }
                        return false;
                    }
                }
                return true;
            }
            default: {
                // SparseArray.delete ignores an absent key, so a removal with no prior
                // registration still reaches the post below.
                this.owner.pendingRequests.delete(this.key);
                if (this.dismissable) {
                    // Posts a new LoadStatus built from false and the owner's current statusData.
                    this.owner.loginState.post(new LoadStatus(false, this.owner.statusData));
                }
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.mode) {
            case 0:
            case 2:
                // Registering modes return invokeSuspend's Boolean as the call result; other modes
                // discard it and return Unit.
                return ((DialogLoadCoroutine) this.create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                ((DialogLoadCoroutine) this.create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
