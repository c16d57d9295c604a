package hd;

/**
 * kotlin.ResultKt under its R8 name, for callers in compiled form: c is throwOnFailure (a failed
 * result, as a coroutine resumes with it, is thrown), a is createFailure (the failure value of a
 * throwable).
 */
public final class f0_2 {

    private f0_2() {
    }

    public static void c(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object a(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
