/*
 * Holds an app's id, type and version; toKey builds a type-version key that leaves out appId.
 */
package app.ads;

public final class AppInfo2 {
    public int appId;
    public int type;
    public long version;

    public final String toKey() {
        return this.type + "-" + this.version;
    }

    @Override
    public final String toString() {
        return "{appId=" + this.appId + ", type=" + this.type + ", version=" + this.version + '}';
    }
}
