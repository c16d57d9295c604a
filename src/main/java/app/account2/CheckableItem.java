/*
 * Contract for a named item whose checked flag can be both read and changed.
 */
package app.account2;

public interface CheckableItem {
    String getName();

    boolean isChecked();

    void setChecked(boolean checked);
}
