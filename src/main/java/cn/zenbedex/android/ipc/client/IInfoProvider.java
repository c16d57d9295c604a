package cn.zenbedex.android.ipc.client;

/**
 * One source of device identifiers, usually a vendor's id service.
 */
public interface IInfoProvider {
    String getName();

    boolean isAvailable();

    String getId();

    String getSecondaryId();

    String getTertiaryId();

    /** The lines collected while querying, or null when there are none. */
    String getInfo();

    String getPropertyInfo();

    /** Tells the provider's callback that it can be queried. */
    void notifyCallback();
}
