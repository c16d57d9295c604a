/*
 * Stateless state subtype whose three shared instances differ only by identity, so callers compare
 * them by reference.
 */
package app.activity;

public final class EmptyStateMarker extends BaseUiState {
    public static final EmptyStateMarker instance = new EmptyStateMarker();
    public static final EmptyStateMarker loading = new EmptyStateMarker();
    public static final EmptyStateMarker error = new EmptyStateMarker();
}
