package app.account;

/**
 * Shared access to the one simo service client that ApiClientFactory builds.
 */
public final class ApiClient {
    public static final CoreServiceApi serviceApi = ApiClientFactory.serviceApi;
    public static final CoreServiceApi service = ApiClientFactory.serviceApi;
    public static final CoreServiceApi coreServiceApi = ApiClientFactory.serviceApi;

    private ApiClient() {
    }

    public static CoreServiceApi getService() {
        return service;
    }
}
