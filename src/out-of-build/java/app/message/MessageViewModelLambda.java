package app.message;

import com.welnorix.geniex.settings.MessageActivity;

public final class MessageViewModelLambda implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final MessageActivity f$0;

    public MessageViewModelLambda(MessageActivity messageActivity, int i2) {
        this.$r8$classId = i2;
        this.f$0 = messageActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 gives the factory, id 1 the store, and every other id the creation extras.
        switch (this.$r8$classId) {
            case 0:
                return this.f$0.getDefaultViewModelProviderFactory();
            case 1:
                return this.f$0.getViewModelStore();
            default:
                return this.f$0.getDefaultViewModelCreationExtras();
        }
    }
}
