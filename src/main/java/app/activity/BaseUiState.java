/*
 * Empty abstract base type that the UI state classes here extend.
 */
package app.activity;

public abstract class BaseUiState {
}
