/*
 * A single shared BalanceUiState instance that adds no members of its own.
 */
package app.balance;

public final class SharedInstanceHolder extends BalanceUiState {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
