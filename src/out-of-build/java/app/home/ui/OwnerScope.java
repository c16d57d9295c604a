package app.home.ui;

import app.data.SuspendTask;
import app.home2.StartupWorker;
import app.plan.PlanLoadCoroutine;

import java.util.ArrayList;

public final class OwnerScope extends gp.j_2 implements pp.e_2 {
    public Object scope;

    public final MallViewModel owner;
    public final boolean enabled;

    public OwnerScope(boolean enabled, MallViewModel owner, ep.c_2 $completion) {
        super(2, $completion);
        this.enabled = enabled;
        this.owner = owner;
    }

    @Override
    public final ep.c_2 create(Object data, ep.c_2 $completion) {
        // Each create yields a new instance with the same flag and owner, and keeps data as its
        // scope.
        OwnerScope copy = new OwnerScope(this.enabled, this.owner, $completion);
        copy.scope = data;
        return copy;
    }

    @Override
    public final Object invoke(Object data, Object model) {
        OwnerScope lambda = (OwnerScope) create(data, (ep.c_2) model);
        ap.q unit = ap.q.a;
        // The return value of invokeSuspend is dropped, so callers always get unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        aq.w_2 $this$launch = (aq.w_2) this.scope;
        hd.f0_2.c($result);
        aq.z_2.z($this$launch, null, null, new StartupWorker(2, null, 2), 3);
        aq.z_2.z($this$launch, null, null, new ShopMessageLoader(owner, null, 0), 3);
        aq.z_2.z($this$launch, null, null, new ShopMessageLoader(owner, null, 1), 3);
        if (this.enabled) {
            // Both tasks share one list, and the plan loader also receives the coupon job.
            ArrayList items = new ArrayList();
            aq.r1_2 coupon = aq.z_2.z($this$launch, null, null, new SuspendTask(owner, items, null, 23), 3);
            aq.z_2.z($this$launch, null, null, new PlanLoadCoroutine(owner, coupon, items, null, 7), 3);
        }
        return ap.q.a;
    }
}
