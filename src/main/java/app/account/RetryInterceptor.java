/*
 * Acts as an OkHttp interceptor that passes each request down the chain unchanged and ensures that
 * any failure reaches the caller as an IOException. An IOException is rethrown as it is. Any other
 * Throwable becomes the cause of a new IOException with a fixed message.
 */
package app.account;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {
    /**
     * ApiClientFactory constructs this with 0. Every other value takes the default branch, which
     * runs the same steps.
     */
    public final int mode;

    public RetryInterceptor(int mode) {
        this.mode = mode;
    }

    // Wraps any non-IO failure of the chain into an IOException.
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            switch (mode) {
                case 0:
                    try {
                        return chain.proceed(chain.request());
                    } catch (Throwable e) {
                        if (e instanceof IOException) {
                            throw e;
                        }
                        // For example, a NullPointerException thrown further down the chain
                        // surfaces as IOException("unknown error happened") with the NPE kept as
                        // its cause.
                        throw new IOException("unknown error happened", e);
                    }
                default:
                    try {
                        return chain.proceed(chain.request());
                    } catch (Throwable e) {
                        if (e instanceof IOException) {
                            throw e;
                        }
                        throw new IOException("unknown error happened", e);
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged even though intercept declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the throwable is thrown as it is, and a checked
     * exception can leave a method that declares none. The RuntimeException return type only lets
     * callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
