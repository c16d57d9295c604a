/*
 * No-argument action that forwards a fixed value to a stored one-argument callback. Types 1 and 2
 * send an empty string; type 0 and every other type, negative ones included, send Boolean.FALSE.
 * ap.q.a is returned in every case.
 */
package app.coroutine3;

public final class ComposableCallbackO implements pp.a_2 {
   public final int type;
   public final pp.c_2 callback;

   public ComposableCallbackO(pp.c_2 callback, int type) {
      this.type = type;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            this.callback.invoke(Boolean.FALSE);
            break;
         case 1:
            this.callback.invoke("");
            break;
         case 2:
            this.callback.invoke("");
            break;
         default:
            this.callback.invoke(Boolean.FALSE);
      }

      return ap.q.a;
   }
}
