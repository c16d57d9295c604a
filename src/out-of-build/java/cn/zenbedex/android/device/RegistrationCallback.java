package cn.zenbedex.android.device;

import cn.zenbedex.android.device.network.ConnectivityReceiver;

/**
 * Forwards only the first-connected event, and uses it to finish registration.
 */
class RegistrationCallback implements ConnectivityReceiver.Listener {
    final Registration registration;

    public RegistrationCallback(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onConnected() {}

    @Override
    public void onDisconnected() {}

    @Override
    public void onFirstConnected() {
        // Clearing the static flag before calling registered stops a later first-connected event
        // from registering again.
        if (Registration.state) {
            Registration.state = false;
            Registration.registered(registration);
        }
    }
}
