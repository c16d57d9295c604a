/*
 * Lets a provider tell its owner that it is ready to be queried.
 */
package cn.zenbedex.android.ipc.client;

public interface ProviderCallback {
    void onProviderReady(IInfoProvider provider);
}
