/*
 * Holds one MessageSyncer built over the shared core service proxy.
 */
package app.account;

public abstract class ApiHolder {
    public static final MessageSyncer defaultClient = new MessageSyncer(ApiClientFactory.serviceApi);
}
