/*
 * A Function0 that, on each invoke, builds a new BalanceRecordLoader over the shared core service
 * with the stored tag. Mode 0 passes 0 to the loader, and every other mode passes 1.
 */
package app.account;

import app.balance3.BalanceRecordLoader;

import pp.Function0;

public final class ClientProvider implements Function0 {
    public final String tag;
    public final int mode;

    public ClientProvider(String tag, int mode) {
        this.mode = mode;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return new BalanceRecordLoader(ApiClientFactory.serviceApi, tag, 0);
            default:
                return new BalanceRecordLoader(ApiClientFactory.serviceApi, tag, 1);
        }
    }
}
