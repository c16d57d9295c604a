package ap;

/** kotlin.Unit under the name the cleaned sources gave it: a and INSTANCE are the Unit value. */
public final class Unit {

    private Unit() {
    }

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
