/*
 * Defines a suspend lambda that, when run, assigns the task list it captured to the static
 * IntegralRepository.cachedList.
 */
package app.account;

import app.util3.ResultHelper;

import ap.Unit;

import ep.Continuation;

import gp.SuspendLambda;

import pp.Function2;

import java.util.List;

public final class ListStoreLambda extends SuspendLambda implements Function2 {
    public final List tasks;

    public ListStoreLambda(List tasks, Continuation completion) {
        // The arity of 2 matches Function2.invoke(scope, completion).
        super(2, completion);
        this.tasks = tasks;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ListStoreLambda(this.tasks, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is ignored by create. invoke runs the copy's body at once and returns
        // Unit, whatever invokeSuspend returns.
        ListStoreLambda lambda = (ListStoreLambda) this.create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This call runs before the assignment, so if it throws, cachedList keeps its previous
        // value.
        ResultHelper.throwIfFailed(result);
        IntegralRepository.cachedList = this.tasks;
        return Unit.INSTANCE;
    }
}
