/*
 * Callback type with a single run method that takes no arguments and returns nothing, for
 * animation code.
 */
package animation;

public interface AnimationCallback {
   void run();
}
