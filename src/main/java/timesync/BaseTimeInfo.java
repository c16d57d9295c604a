/*
 * A serializable record that pairs a server time with the elapsedRealtime reading taken at the
 * same moment, and the boot id in use then.
 */
package timesync;

import java.io.Serializable;

public final class BaseTimeInfo implements Serializable {
    public long serverTime;
    public long elapsedRealtime;
    public String bootId;

    public BaseTimeInfo(long serverTime, String bootId, long elapsedRealtime) {
        this.serverTime = serverTime;
        this.elapsedRealtime = elapsedRealtime;
        this.bootId = bootId;
    }

    public BaseTimeInfo() {}
}
