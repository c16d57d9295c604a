/*
 * Immutable record of an item's id, title, url, tag array and priority; the tag array is kept as
 * the same reference the caller passed, so later edits to it show through.
 */
package app.traffic;

public final class ItemInfo {
    public final String id;
    public final String title;
    public final String url;
    public final String[] tags;
    public final int priority;

    public ItemInfo(String id, String title, String url, String[] tags, int priority) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.tags = tags;
        this.priority = priority;
    }
}
