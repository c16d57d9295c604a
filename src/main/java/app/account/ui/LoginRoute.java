package app.account.ui;

public final class LoginRoute extends SkuDetailViewModel {
    /**
     * One shared instance, since the class holds no state.
     */
    public static final LoginRoute INSTANCE = new LoginRoute();

    /** The same instance, under the name Kotlin callers use. */
    public static final LoginRoute instance = INSTANCE;
}
