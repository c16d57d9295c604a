package app.support;

/**
 * The hosts of the app's backends, read once when this class loads. The system property
 * sys.skyroam.address.simo names the simo backend: a host (such as gx-api-test.example) or a URL.
 * When it is a URL on this machine (http://127.0.0.1:PORT, as for the stand-in server in
 * stubs/server), {@link #local} holds it and the other hosts the app calls are found under it too.
 */
public final class ServerConfig {

    private static final String ADDRESS = property("sys.skyroam.address.simo").trim().replaceAll("/+$", "");

    /** The address when it names this machine (127.0.0.1 or localhost), else null. */
    public static final String local =
            ADDRESS.matches("https?://(127\\.0\\.0\\.1|localhost)(:\\d+)?") ? ADDRESS : null;

    /** simo's base URL: the address (https for a bare host), or the app's own API host. */
    public static final String baseUrl = ADDRESS.isEmpty() ? "https://api.service.example/"
            : ADDRESS.contains("://") ? ADDRESS + "/" : "https://" + ADDRESS + "/";

    public static final String accountBaseUrl = baseUrl;

    /** The shop's web page; callers append the MCC, then "&lan=" and the language tag. */
    public static final String shopUrl = baseUrl + "h5/shop?mcc=";

    public static final String shopWebUrl = shopUrl;

    private ServerConfig() {
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Whether url is an http(s) page on baseUrl's host: the app's own pages, the only ones its web bridge may serve. */
    public static boolean isOwnPage(String url) {
        try {
            java.net.URI uri = new java.net.URI(url);
            return uri.getScheme() != null && uri.getScheme().matches("(?i)https?")
                    && new java.net.URI(baseUrl).getHost().equalsIgnoreCase(uri.getHost());
        } catch (java.net.URISyntaxException e) {
            return false;
        }
    }

    /** android.os.SystemProperties.get through reflection; "" when unset or unreadable. */
    private static String property(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value instanceof String ? (String) value : "";
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
