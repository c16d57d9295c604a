package ap;

/** kotlin.Unit under its R8 name: the field a is the Unit value. */
public final class q {

    private q() {
    }

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
