/*
 * Replays AuthScreens.LoginForm with two flags, an InputViewModel and three actions captured at
 * construction, in constructor order. On invoke the composer argument is cast to m1.q, and
 * changedFlags is ORed with 1 and put through m1.r.D. That result is the flag word LoginForm
 * receives, and ap.q.a is returned.
 */
package app.coroutine3;

import app.account.ui.InputViewModel;

public final class ComposableBlockN implements pp.e_2 {
   public final int changedFlags;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final pp.a_2 firstAction;
   public final pp.a_2 secondAction;
   public final pp.a_2 thirdAction;
   public final InputViewModel inputModel;

   public ComposableBlockN(
      boolean firstFlag, InputViewModel inputModel, boolean secondFlag, pp.a_2 firstAction, pp.a_2 secondAction, pp.a_2 thirdAction, int changedFlags
   ) {
      this.firstFlag = firstFlag;
      this.inputModel = inputModel;
      this.secondFlag = secondFlag;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      m1.q composer = (m1.q)composerArg;
      ((Integer)changed).intValue();
      int flags = m1.r.D(this.changedFlags | 1);
      AuthScreens.LoginForm(this.firstFlag, this.inputModel, this.secondFlag, this.firstAction, this.secondAction, this.thirdAction, composer, flags);
      return ap.q.a;
   }
}
