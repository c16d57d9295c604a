package app.account.ui;

public final class RegisterRoute extends SkuDetailViewModel {
    /**
     * One shared instance, since the class holds no state.
     */
    public static final RegisterRoute INSTANCE = new RegisterRoute();

    /** The same instance, under the name Kotlin callers use. */
    public static final RegisterRoute instance = INSTANCE;
}
