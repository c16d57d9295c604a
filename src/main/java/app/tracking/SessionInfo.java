/*
 * Plain mutable record of a labelled start and end index range with a level.
 */
package app.tracking;

public final class SessionInfo {
    public int endIndex;
    public String label;
    public int level;
    public int startIndex;
}
