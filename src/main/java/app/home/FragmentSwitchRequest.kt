/*
 * Carries the target name and whether a fragment switch is animated.
 */
package app.home

class FragmentSwitchRequest(val animate: Boolean, val from: String)
