/*
 * Supplies one of SetUpActivity's view-model inputs on demand, with the id choosing which. Id 0
 * returns the default factory, id 1 the view-model store, and any other id the default creation
 * extras. Each call queries the activity again, and nothing is cached here.
 */
package app.message;

import com.welnorix.geniex.settings.SetUpActivity;

import kotlin.jvm.functions.Function0;

/**
 * 提供 Activity 的 ViewModel 工厂、存储与创建参数。
 */
public final class ActivityViewModelProvider implements Function0 {
    public final int id;
    /**
     * The activity whose view-model pieces are returned; it is fixed at construction.
     */
    public final SetUpActivity receiver;

    public ActivityViewModelProvider(SetUpActivity setUpActivity, int id) {
        this.id = id;
        this.receiver = setUpActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.receiver.getDefaultViewModelProviderFactory();
            case 1:
                return this.receiver.getViewModelStore();
            default:
                return this.receiver.getDefaultViewModelCreationExtras();
        }
    }
}
