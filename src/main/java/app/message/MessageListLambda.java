/*
 * Observer callbacks for a MessageActivity, chosen by kind. Kind 0 takes a list of messages and
 * moves it into the activity's adapter. Any other kind takes a LoadStatus and shows its error, and
 * both kinds return Unit.
 */
package app.message;

import com.welnorix.geniex.settings.MessageActivity;

import app.account.ApiException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.account2.LoadStatus;

public final class MessageListLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MessageActivity activity;

    public MessageListLambda(MessageActivity messageActivity, int kind) {
        this.kind = kind;
        this.activity = messageActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = ap.q.a;
        MessageActivity messageActivity = this.activity;
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                // A null list changes nothing, not even the error display.
                if (list == null) {
                    int stable = MessageActivity.$stable;
                } else {
                    MessageAdapter messageAdapter = messageActivity.adapter;
                    // Copying into a new ArrayList keeps later changes to the caller's list out of
                    // the adapter, and equals compares the elements one by one in order.
                    ArrayList listY = new ArrayList((Collection) list);
                    // This is a content check. When the list's contents differ,
                    // expandedStates is cleared before the swap and the redraw.
                    if (!listY.equals(messageAdapter.messages)) {
                        messageAdapter.expandedStates.clear();
                        messageAdapter.messages = listY;
                        messageAdapter.notifyDataSetChanged();
                    }
                    // Runs for every non-null list, whether or not the contents changed.
                    messageActivity.showError(null);
                }
                break;
            }
            default: {
                LoadStatus loadStatus = (LoadStatus) obj;
                int stable = MessageActivity.$stable;
                ApiException apiException = loadStatus.err;
                // A status with no error leaves the current error display as it is, and obj must
                // not be null because err is read directly.
                if (apiException != null) {
                    messageActivity.showError(apiException);
                }
                break;
            }
        }
        return unit;
    }
}
