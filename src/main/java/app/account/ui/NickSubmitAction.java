/*
 * Actions for the nickname activity. Case 0 calls updateNickName with an empty string. Any other
 * case checks the entered nickname. If it is empty, a toast shows the nickname hint. Otherwise the
 * keyboard is hidden, and a StartupCoroutine is launched on a scope taken from the activity when
 * the device has internet, or a no-internet toast is shown when it has not.
 */
package app.account.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import app.overlay.NetworkState;
import kotlin.Unit;
import com.welnorix.geniex.R;
import com.welnorix.geniex.account.NickActivity;
import app.util3.KeyboardExtKt;
import app.startup.StartupCoroutine;
import kotlin.jvm.functions.Function0;
import app.support2.ToastUtils;

public final class NickSubmitAction implements Function0 {
    public final int classId;
    public final NickActivity activity;

    public NickSubmitAction(NickActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                NickActivity activity = this.activity;
                NickActivity.Companion companion = NickActivity.Companion;
                activity.updateNickName("");
                return Unit.INSTANCE;
            }
            default: {
                NickActivity activity = this.activity;
                NickActivity.Companion companion = NickActivity.Companion;
                Throwable error;
                // TextUtils.isEmpty treats both null and "" as empty, so either one leads to the
                // hint toast.
                if (TextUtils.isEmpty(activity.nickNameState.getValue())) {
                    try {
                        ToastUtils.ensureInitialized();
                        CharSequence text;
                        try {
                            text = ToastUtils.context.getResources().getText(R.string.nick_name_hint);
                        } catch (Resources.NotFoundException e) {
                            // If the string resource is missing, the toast shows the resource id
                            // as digits instead of failing.
                            text = String.valueOf(R.string.nick_name_hint);
                        }
                        ToastUtils.show(text);
                    } catch (Throwable e) {
                        error = e;
                    }
                } else {
                    KeyboardExtKt.hideKeyboard(activity);
                    boolean online = NetworkState.hasInternet;
                    // The network flag is read each time the action runs, so every attempt uses
                    // the current connectivity.
                    if (NetworkState.hasInternet) {
                        app.ui.compose.CoroutineLauncher.launch(androidx.lifecycle.w0_2.g(activity), null, null, new StartupCoroutine(activity, null, 7), 3);
                    } else {
                        try {
                            ToastUtils.ensureInitialized();
                            CharSequence text;
                            try {
                                text = ToastUtils.context.getResources().getText(R.string.no_internet_message);
                            } catch (Resources.NotFoundException e) {
                                text = String.valueOf(R.string.no_internet_message);
                            }
                            // The offline path only informs the user; nothing is launched and no
                            // retry follows.
                            ToastUtils.show(text);
                        } catch (Throwable e) {
                            error = e;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
