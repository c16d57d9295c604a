/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package app.account;

public abstract class BaseRepository {}
