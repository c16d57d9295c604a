/*
 * Builds Retrofit service proxies over OkHttp clients and publishes them as static singletons,
 * which are created the first time the class loads. Each createService call gives its client its
 * own dispatcher with a cap on concurrent requests and 30-second timeouts. It always adds the
 * instance's RetryInterceptor, adds full-body logging on debuggable builds, and, when cache is
 * true, adds a NetworkInterceptor and a 10 MiB disk cache. The core service gets caching and 10
 * concurrent requests; the account API gets no cache and 2.
 */
package app.account;

import app.support.ServerConfig;
import app.util3.AppHolder;

import com.welnorix.geniex.App;

import android.content.pm.ApplicationInfo;

import app.network.NetworkInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
    public static final CoreServiceApi serviceApi = (CoreServiceApi) new ApiClientFactory().createService(ServerConfig.getBaseUrl(), CoreServiceApi.class, true, 10);
    /**
     * These are aliases of serviceApi: all three fields refer to one proxy, so they share one
     * client, dispatcher and cache.
     */
    public static final CoreServiceApi coreService = serviceApi;
    public static final CoreServiceApi service = serviceApi;
    /**
     * This uses a separate factory instance, so this client has its own RetryInterceptor and
     * dispatcher. At most 2 account calls run at once, and further calls wait in the dispatcher
     * queue.
     */
    public static final AccountApi accountApi = (AccountApi) new ApiClientFactory().createService(ServerConfig.accountBaseUrl, AccountApi.class, false, 2);
    public final RetryInterceptor retryInterceptor = new RetryInterceptor(0);

    public final Object createService(String baseUrl, Class service, boolean cache, int maxRequests) {
        TimeUnit unit = TimeUnit.SECONDS;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        ThreadFactory threadFactory = Util.threadFactory("Http Dispatcher", false);
        // With a core size of 0 and a SynchronousQueue, each dispatched call starts a thread, up
        // to 100 threads. A thread that stays idle for 60 seconds ends.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 100, 60L, unit, queue, threadFactory);
        // A maxRequests of 0 or below throws IllegalArgumentException here. For the static fields
        // above, that exception would make class initialisation fail.
        if (maxRequests < 1) {
            String message = "max < 1: " + maxRequests;
            throw new IllegalArgumentException(message);
        }
        Dispatcher dispatcher = new Dispatcher(executorService);
        dispatcher.setMaxRequests(maxRequests);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30L, unit);
        clientBuilder.readTimeout(30L, unit);
        clientBuilder.writeTimeout(30L, unit);
        clientBuilder.dispatcher(dispatcher);
        RetryInterceptor interceptor = this.retryInterceptor;
        clientBuilder.addInterceptor(interceptor);
        // Body logging is added only when the app's ApplicationInfo flags mark it debuggable. It
        // is placed after the retry interceptor in the chain.
        if ((AppHolder.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }
        if (cache) {
            App app = AppHolder.get();
            NetworkInterceptor appInterceptor = new NetworkInterceptor(app);
            clientBuilder.addInterceptor(appInterceptor);
            File cacheDir = AppHolder.get().getCacheDir();
            File httpCacheDir = new File(cacheDir, "http");
            // 10 MiB response cache
            clientBuilder.cache(new Cache(httpCacheDir, 10485760L));
        }
        // If build() throws for any reason, the client falls back to a default OkHttpClient and
        // loses the dispatcher, timeouts, interceptors and cache set above.
        OkHttpClient client;
        try {
            client = clientBuilder.build();
        } catch (Throwable e) {
            client = new OkHttpClient();
        }
        Gson converter = new GsonBuilder().create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(converter));
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.callFactory(client);
        return retrofitBuilder.build().create(service);
    }
}
