/*
 * Reacts to LiveData changes for a HomeFragment, with kind picking the reaction. Kind 0 starts
 * initialisation when the value is true, and kind 1 refreshes and may try to start a call. Any
 * other kind stores the value as the last error and launches polling.
 */
package app.home2

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StateObserver(private val owner: HomeFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                if (value as Boolean) {
                    val vm = owner.getHomeViewModel()
                    vm.launchInit(InitCoroutine(vm, true, false, true, null), true)
                }
            }
            1 -> {
                owner.refreshData()
                if (!owner.getHomeViewModel().isStarting() &&
                    !owner.getHomeViewModel().isUsingNormal()
                ) {
                    owner.tryStartCall("app")
                }
            }
            else -> {
                owner.getHomeViewModel().lastError.setValue(value as String)
                val vm = owner.getHomeViewModel()
                vm.viewModelScope.launch(block = PollingCoroutine(vm, null, 2))
            }
        }
    }
}
