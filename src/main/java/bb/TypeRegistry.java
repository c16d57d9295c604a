package bb;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.BaseItemBinder;

/**
 * A multi-type list adapter whose rows are drawn by the binder registered for each item's class;
 * register is BaseBinderAdapter.addItemBinder as the compiled-form set-ups call it (static, the
 * adapter first).
 */
public class TypeRegistry extends BaseAdapter2 {

    public TypeRegistry() {
        super();
    }

    @SuppressWarnings("unchecked")
    public static BaseBinderAdapter register(BaseBinderAdapter adapter, Class clazz, BaseItemBinder binder) {
        return adapter.addItemBinder(clazz, binder);
    }
}
