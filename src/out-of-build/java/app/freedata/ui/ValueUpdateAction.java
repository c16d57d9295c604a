/*
 * A no-argument callback that, when invoked, stores the captured index in the view model's
 * selectedIndex holder and returns q.a.
 */
package app.freedata.ui;

import ap.q;

import app.points.FreeDataViewModel;

/**
 * Writes mappedId into selectedIndex as a boxed Integer. Every kind performs this same write.
 */
public final class ValueUpdateAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final int mappedId;
   public final FreeDataViewModel viewModel;

   public ValueUpdateAction(FreeDataViewModel viewModel, int mappedId, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.mappedId = mappedId;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      switch(kind) {
      case 0:
         // Integer.valueOf returns a cached instance for values from -128 to 127, so setting the
         // same small index again passes the same object.
         this.viewModel.selectedIndex.setValue(Integer.valueOf(this.mappedId));
         break;
      default:
         this.viewModel.selectedIndex.setValue(Integer.valueOf(this.mappedId));
      }

      return q.a;
   }
}
