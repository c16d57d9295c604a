/*
 * Extends AccountViewModel with one observable store value that starts out null.
 */
package api;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountViewModel;

public final class RewardViewModel extends AccountViewModel {
   public final MutableLiveData store = new MutableLiveData(null);
}
