package app.message;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.w0_2;

import dq.c1_2;
import dq.o1_2;

import app.account2.AccountViewModel;

public final class MessageViewModel extends AccountViewModel {
    public final h0_2 liveData = new h0_2();
    public final o1_2 stateFlow = c1_2.c(null);

    /**
     * Loading starts when the view model is created, and stateFlow starts out as null.
     */
    public MessageViewModel() {
        aq.z_2.z(w0_2.i(this), null, null, new LoadMoreMessagesCoroutine(this, null, 1), 3);
    }
}
