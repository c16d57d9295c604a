/*
 * Supplies, as a no-argument function, one of three view-model parts of a MessageActivity, chosen
 * by the kind fixed at construction.
 */
package app.message;

import com.welnorix.geniex.settings.MessageActivity;

public final class MessageViewModelLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MessageActivity activity;

    public MessageViewModelLambda(MessageActivity messageActivity, int kind) {
        this.kind = kind;
        this.activity = messageActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 gives the factory, id 1 the store, and every other id the creation extras.
        switch (this.kind) {
            // Nothing is cached here, so each invoke asks the activity again and returns whatever
            // it holds at that moment.
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
