package app.compose.lambdas;

/**
 * Every mode does the same thing: content receives state. The result of content is dropped and
 * ap.q.a is returned.
 */
public final class ActionThunk implements pp.a_2 {
    public final int mode;
    public final pp.c_2 content;
    public final ItemState state;

    public ActionThunk(pp.c_2 c, ItemState slot, int cost) {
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
        return ap.q.a;
    }
}
