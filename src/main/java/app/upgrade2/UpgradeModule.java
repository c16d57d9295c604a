/*
 * Holds lazily built URL and Retrofit providers plus one OkHttp client that is built eagerly with
 * a RetryInterceptor given 0. The lazy values come from kotlin.LazyKt.lazy, whose default mode
 * creates each value once, under synchronization, on first access.
 */
package app.upgrade2;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.account.RetryInterceptor;
import okhttp3.OkHttpClient;

public abstract class UpgradeModule {

    public final static Lazy keyA = LazyKt.lazy(ServiceProvider.cdnUrlProvider);

    public final static Lazy keyB = LazyKt.lazy(ServiceProvider.upgradeUrlProvider);

    /**
     * HTTP 客户端
     */
    public final static OkHttpClient client =
            new OkHttpClient.Builder().addInterceptor(new RetryInterceptor(0)).build();

    public final static Lazy keyD = LazyKt.lazy(ServiceProvider.apiRetrofitProvider);

    public final static Lazy keyE = LazyKt.lazy(ServiceProvider.upgradeRetrofitProvider);
}
