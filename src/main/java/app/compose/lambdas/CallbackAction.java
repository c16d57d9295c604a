/*
 * Adapts a one-argument callback plus a fixed string into a no-argument action that returns Unit.
 */
package app.compose.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
   public final int variant;

   public final Function1 callback;
   public final String value;

   public CallbackAction(Function1 callback, String value, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      // Variant 0 accepts a null callback and then does nothing. Every other variant calls the
      // callback without a check, so a null callback there throws NullPointerException.
      switch (this.variant) {
         case 0:
            Function1 callback = this.callback;
            if (callback != null) {
               callback.invoke(this.value);
            }

            return Unit.INSTANCE;
         default:
            this.callback.invoke(this.value);
            return Unit.INSTANCE;
      }
   }
}
