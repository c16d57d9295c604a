/*
 * Empty binder interface that RewardedAdProxy.setFullScreenContentCallback writes into a
 * transaction as a strong interface.
 */
package ads.client2;

import android.os.IInterface;

public interface FullScreenContentCallback extends IInterface {

}
