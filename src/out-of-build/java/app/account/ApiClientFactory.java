package app.account;

import app.support.ServerConfig;
import app.util3.AppHolder;

import com.welnorix.geniex.App;

import java.io.File;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ApiClientFactory {
    /**
     * Main service client: response cache on, with maxRequests set to 10.
     */
    public static final CoreServiceApi serviceApi = (CoreServiceApi) new ApiClientFactory().createService(ServerConfig.getBaseUrl(), CoreServiceApi.class, true, 10);
    /**
     * Account client with no cache and maxRequests set to 2.
     */
    public static final AccountApi accountApi = (AccountApi) new ApiClientFactory().createService(ServerConfig.accountBaseUrl, AccountApi.class, false, 2);
    /**
     * Each factory instance, and so each client, gets its own interceptor.
     */
    public final RetryInterceptor retryInterceptor = new RetryInterceptor(0);

    public final Object createService(String baseUrl, Class service, boolean cache, int maxRequests) {
        TimeUnit unit = TimeUnit.SECONDS;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        byte[] emptyBytes = kq.c_2.a;
        kq.b_2 threadFactory = new kq.b_2("Http Dispatcher", false);
        // No core threads, and idle threads end after 60 seconds. SynchronousQueue hands each task
        // straight to a thread, up to 100 threads; past that the executor rejects the task.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 100, 60L, unit, queue, threadFactory);
        ga.f_2 dispatcher = new ga.f_2();
        dispatcher.c = executorService;
        // Rejects zero or negative limits before the dispatcher is touched.
        if (maxRequests < 1) {
            String message = n6.c_2.h(maxRequests, "max < 1: ").toString();
            throw new IllegalArgumentException(message);
        }
        synchronized (dispatcher) {
            dispatcher.b = maxRequests;
        }
        dispatcher.l();
        jq.w_2 clientBuilder = new jq.w_2();
        clientBuilder.a(30L);
        clientBuilder.b();
        clientBuilder.c();
        clientBuilder.a = dispatcher;
        RetryInterceptor interceptor = this.retryInterceptor;
        clientBuilder.c.add(interceptor);
        if (an.e_2.a) {
            bo.e_2 logger = new bo.e_2(19);
            yq.b_2 loggingInterceptor = new yq.b_2(logger);
            loggingInterceptor.b = 4;
            clientBuilder.c.add(loggingInterceptor);
        }
        // Only cached clients get the app interceptor and a cache directory named http under the
        // app cache dir.
        if (cache) {
            App app = AppHolder.get();
            fm.g_2 appInterceptor = new fm.g_2(app);
            clientBuilder.c.add(appInterceptor);
            File cacheDir = AppHolder.get().getCacheDir();
            File httpCacheDir = new File(cacheDir, "http");
            // 10 MiB response cache
            clientBuilder.k = new fm.e_2(httpCacheDir, 10485760L);
        }
        jq.x_2 client;
        try {
            client = new jq.x_2(clientBuilder);
        } catch (Throwable e) {
            // If building fails, the fallback client has none of the settings above.
            client = new jq.x_2();
        }
        sf.p_2 converter = new sf.q().a();
        of.r retrofitBuilder = new of.r(3);
        retrofitBuilder.b(new fr.a_2(converter));
        retrofitBuilder.c(baseUrl);
        retrofitBuilder.b = client;
        return retrofitBuilder.f().b(service);
    }
}
