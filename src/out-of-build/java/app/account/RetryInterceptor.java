package app.account;

import java.io.IOException;

/**
 * Chain step that lets only IOException escape; both modes behave the same.
 */
public final class RetryInterceptor implements jq.r {
    public final int mode;

    public RetryInterceptor(int mode) {
        this.mode = mode;
    }

    // Wraps any non-IO failure of the chain into an IOException.
    @Override
    public final jq.d0_2 a(o0.r chain) {
        try {
            switch (mode) {
                case 0:
                    try {
                        return chain.f((jq.z_2) chain.i);
                    } catch (Throwable e) {
                        if (e instanceof IOException) {
                            throw e;
                        }
                        throw new IOException("unknown error happened", e);
                    }
                default:
                    try {
                        return chain.f((jq.z_2) chain.i);
                    } catch (Throwable e) {
                        if (e instanceof IOException) {
                            throw e;
                        }
                        throw new IOException("unknown error happened", e);
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged even though a declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
