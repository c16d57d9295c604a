/*
 * Declares getters for an item with a name, title, subtitle, url, id, index, count, status,
 * priority and enabled and finished flags, plus a refresh action.
 */
package app.account;

public interface TaskInfo {
    int getCount();

    String url();

    int getStatus();

    String getSubtitle();

    int getIndex();

    String getTitle();

    String getName();

    boolean getEnabled();

    void refresh();

    Integer getPriority();

    boolean isFinished();

    int getId();
}
