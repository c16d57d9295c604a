/*
 * A coroutine body that takes a scope and starts several tasks in it. Three tasks are always
 * passed to aq.z_2.z: a StartupWorker and two ShopMessageLoader kinds for the view model. When the
 * flag is set, two more tasks follow, and both share one fresh list. create copies the flag and
 * owner into a new instance and stores the scope there, and invokeSuspend reads that scope back.
 */
package app.home.ui;

import app.data.SuspendTask;
import app.home2.StartupWorker;
import app.plan.PlanLoadCoroutine;

import java.util.ArrayList;

public final class OwnerScope extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;

    public final MallViewModel owner;
    public final boolean enabled;

    public OwnerScope(boolean enabled, MallViewModel owner, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.enabled = enabled;
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object data, kotlin.coroutines.Continuation $completion) {
        // Each call returns a new instance rather than reusing this one, and the incoming argument
        // becomes the scope that invokeSuspend casts to CoroutineScope.
        OwnerScope copy = new OwnerScope(this.enabled, this.owner, $completion);
        copy.scope = data;
        return copy;
    }

    @Override
    public final Object invoke(Object data, Object model) {
        // Going through create gives each run its own instance and scope. Whatever invokeSuspend
        // returns is dropped, and the Unit value is returned instead.
        OwnerScope lambda = (OwnerScope) create(data, (kotlin.coroutines.Continuation) model);
        kotlin.Unit unit = ap.q.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A null scope here means the instance was not built by create.
        kotlinx.coroutines.CoroutineScope $this$launch = (kotlinx.coroutines.CoroutineScope) this.scope;
        hd.f0_2.c($result);
        aq.z_2.z($this$launch, null, null, new StartupWorker(2, null, 2), 3);
        aq.z_2.z($this$launch, null, null, new ShopMessageLoader(owner, null, 0), 3);
        aq.z_2.z($this$launch, null, null, new ShopMessageLoader(owner, null, 1), 3);
        // Only with the flag set are the last two tasks started. Both receive the same items list,
        // and the second receives the Job returned for the first.
        if (this.enabled) {
            ArrayList items = new ArrayList();
            kotlinx.coroutines.Job coupon = aq.z_2.z($this$launch, null, null, new SuspendTask(owner, items, null, 23), 3);
            aq.z_2.z($this$launch, null, null, (kotlin.jvm.functions.Function2) new PlanLoadCoroutine(owner, coupon, items, null, 7), 3);
        }
        return ap.q.a;
    }
}
