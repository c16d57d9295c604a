package app.account.ui;

/**
 * Base type for auth events. Callers cast it down to the concrete subtype.
 */
public abstract class AuthEvent {}
