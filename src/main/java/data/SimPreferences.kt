package data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.traffic.ConfigRepository
import store.KvStore

/** Home-tab SIM preferences: the hang-up tip flag, the saved SIM ids and the dual-SIM check flag (ConfigRepository "csssf", "false" once the user ticked "don't ask again"). */
object SimPreferences {
    private const val KEY_HANG_UP_TIP = "ccsg"
    private const val KEY_SIM_IDS = "sim_ids"
    private const val KEY_SIM_CHECK = "csssf"

    suspend fun markHangUpTipShown() = withContext(Dispatchers.IO) {
        KvStore.put(KEY_HANG_UP_TIP, "1")
    }

    suspend fun loadSimIds(): KvStore.Entry = withContext(Dispatchers.IO) {
        KvStore.get(KEY_SIM_IDS)
    }

    suspend fun loadSimCheckFlag() = ConfigRepository.loadConfig(KEY_SIM_CHECK)

    suspend fun saveSimIds(simIds: String) = withContext(Dispatchers.IO) {
        KvStore.put(KEY_SIM_IDS, simIds)
    }
}
