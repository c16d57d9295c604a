/*
 * Callback contract that receives a single boolean whenever a value changes.
 */
package app.overlay;

public interface BooleanCallback {
   void onValueChanged(boolean value);
}
