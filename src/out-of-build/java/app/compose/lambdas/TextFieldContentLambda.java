/*
 * Captures every argument of CommonComponents.InputTextField, so the call can be replayed later as
 * a Function2 that takes a Composer and a changed mask. On invoke it forwards all stored values in
 * their original order. The only change is that the changed flags become
 * updateChangedFlags(changed | 1); the defaults mask is passed through as is.
 */
package app.compose.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;

public final class TextFieldContentLambda implements Function2 {
   public final androidx.compose.ui.Modifier modifier;
   public final long color;
   public final String value;
   public final boolean enabled;
   public final String hint;
   public final float height;
   public final m0_2 textStyle;
   public final m0_2 hintStyle;
   public final Function1 onValueChange;
   public final q0_2 keyboardOptions;
   public final p0_2 keyboardActions;
   /**
    * Changed bits from the original call. Bit 0 is set on top of them on every replay before
    * updateChangedFlags is applied.
    */
   public final int changed;
   /**
    * Default-argument mask, forwarded unchanged as the last argument of InputTextField.
    */
   public final int defaults;

   public TextFieldContentLambda(androidx.compose.ui.Modifier modifier, long color, String value, boolean enabled, String hint, float height, m0_2 textStyle, m0_2 hintStyle, Function1 onValueChange, q0_2 keyboardOptions, p0_2 keyboardActions, int changed, int defaults) {
      this.modifier = modifier;
      this.color = color;
      this.value = value;
      this.enabled = enabled;
      this.hint = hint;
      this.height = height;
      this.textStyle = textStyle;
      this.hintStyle = hintStyle;
      this.onValueChange = onValueChange;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changedArg).intValue();
      // For example, a stored changed value of 0 sends 1 to updateChangedFlags, and a stored value
      // of 6 sends 7. The mask received by invoke plays no part.
      int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      CommonComponents.InputTextField(this.modifier, this.color, this.value, this.enabled, this.hint, this.height, this.textStyle, this.hintStyle, this.onValueChange, this.keyboardOptions, this.keyboardActions, composer, changedFlags, this.defaults);
      return Unit.INSTANCE;
   }
}
