/*
 * Serves as a replayable Function2 for several composables that each take an int value and a
 * Modifier. When it is invoked with a Composer, the variant set at construction picks one of five
 * composables, and the stored value and modifier are passed to it. Each call gets
 * updateChangedFlags(1) as its changed flags, in place of the mask it receives. Both constructors
 * store the same three fields and differ only in parameter order.
 */
package app.compose.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ixnolix.screen.IxnoLixScreen;

import app.home3.SwitchScreenKt;

import powersave.ui.PowerSaveScreenKt;

public final class ActionSwitchLambda implements Function2 {
   public final int variant;

   public final androidx.compose.ui.Modifier modifier;
   public final int value;

   public ActionSwitchLambda(androidx.compose.ui.Modifier modifier, int flags, int value, int variant) {
      this.variant = variant;
      this.modifier = modifier;
      this.value = value;
   }

   @Override
   public final Object invoke(Object changedValue, Object changedMask) {
      int changedFlags = this.variant;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)changedValue;
      ((Integer)changedMask).intValue();
      // Variants 0 to 3 each select a fixed target. Any other variant, including a negative one,
      // falls through to PowerSaveScreenKt.ProgressLabel.
      switch (changedFlags) {
         case 0:
            // LoadingPlaceholder and the variant 3 target take the changed flags before the value.
            // The other three targets take the value first, so the two orders must not be swapped.
            CommonComponents.LoadingPlaceholder(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.value, this.modifier, composer);
            break;
         case 1:
            changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            IxnoLixScreen.drawTemperatureText(this.value, changedFlags, this.modifier, composer);
            break;
         case 2:
            changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            SwitchScreenKt.SwitchStatusIcon(this.value, changedFlags, this.modifier, composer);
            break;
         case 3:
            u0.a_2.b(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.value, this.modifier, composer);
            break;
         default:
            changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            PowerSaveScreenKt.ProgressLabel(this.value, changedFlags, this.modifier, composer);
      }

      return Unit.INSTANCE;
   }

   /**
    * The boolean only gives this constructor a distinct signature, with value and flags in swapped
    * positions. It stores modifier, value and variant exactly as the first constructor does.
    */
   public ActionSwitchLambda(androidx.compose.ui.Modifier modifier, int value, int flags, int variant, boolean overload) {
      this.variant = variant;
      this.modifier = modifier;
      this.value = value;
   }
}
