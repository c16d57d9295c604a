package app.compose.lambdas;

/**
 * Every mode does the same thing: content receives state. The result of content is dropped and
 * kotlin.Unit.INSTANCE is returned.
 */
public final class ActionThunk implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function1 content;
    public final ItemState state;

    public ActionThunk(kotlin.jvm.functions.Function1 c, ItemState slot, int cost) {
        this.mode = cost;
        this.content = c;
        this.state = slot;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.content.invoke(this.state);
                break;
            case 1:
                this.content.invoke(this.state);
                break;
            default:
                this.content.invoke(this.state);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
