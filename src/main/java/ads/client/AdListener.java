/*
 * Binder-based interface that declares one no-argument callback, onAdClicked.
 */
package ads.client;

import android.os.IInterface;

public interface AdListener extends IInterface {
    void onAdClicked();
}
