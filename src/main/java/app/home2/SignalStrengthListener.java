/*
 * Reacts to telephony signal-strength callbacks by copying the new level into the view model's
 * subscriptionIdState, but only when it differs from getSubscriptionId. On such a change it
 * launches a PollingCoroutine when the selected asset is 30 and getSubscriptionId is below 2.
 */
package app.home2;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import androidx.lifecycle.w0_2;

import app.overlay.Logger2;

/**
 * Signal strength listener
 */
public final class SignalStrengthListener extends PhoneStateListener {
    public final FreeDataViewModel viewModel;

    public SignalStrengthListener(FreeDataViewModel freeDataViewModel) {
        super();
        this.viewModel = freeDataViewModel;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // A null signalStrength is ignored, and an unchanged level skips the update, the launch
        // and the log alike.
        if (signalStrength != null) {
            FreeDataViewModel viewModel = this.viewModel;
            if (viewModel.getSubscriptionId() != signalStrength.getLevel()) {
                int level = signalStrength.getLevel();
                viewModel.getSubscriptionIdState().setValue(Integer.valueOf(level));
                Integer num = (Integer) viewModel.getSelectedAsset().getValue();
                if (num != null && num.intValue() == 30 && viewModel.getSubscriptionId() < 2) {
                    aq.z_2.z(w0_2.i(viewModel), null, null, new PollingCoroutine(viewModel, null, 0), 3);
                }
                Logger2.INSTANCE.logTagged("connect", "onSignalStrengthsChanged " + signalStrength.getLevel());
            }
        }
    }
}
