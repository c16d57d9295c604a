/*
 * Final Settings2 subclass with an empty body, so it holds just the inherited label and window.
 */
package app.model2;

public final class EmptyDiffCallback extends Settings2 {}
