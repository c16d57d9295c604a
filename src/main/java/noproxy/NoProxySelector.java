/*
 * Answers every proxy lookup with a one-element list holding Proxy.NO_PROXY, so connections go
 * direct; a null URI throws IllegalArgumentException, and one shared instance is exposed.
 */
package noproxy;

import app.util3.ListUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector instance = new NoProxySelector();

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return ListUtils.singletonList(Proxy.NO_PROXY);
        }
        throw new IllegalArgumentException("uri must not be null");
    }

    /**
     * Failure reports are ignored, since no proxy was chosen that could be avoided next time.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }
}
