package bb;

import com.chad.library.adapter.base.BaseBinderAdapter;

import java.util.List;

/** BRVAH's multi-type list adapter (BaseBinderAdapter) as the plan pages hold it: setItems replaces the list. */
public class BaseAdapter2 extends BaseBinderAdapter {

    public BaseAdapter2() {
        super();
    }

    /** Replaces every item and redraws the list; null empties it. */
    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        setList(items);
    }
}
