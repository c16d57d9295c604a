/*
 * Immutable state holding one integer code, which the pager draws as a group title.
 */
package app.activity;

public final class ErrorCodeState extends BaseUiState {
    public final int code;

    public ErrorCodeState(int code) {
        this.code = code;
    }
}
