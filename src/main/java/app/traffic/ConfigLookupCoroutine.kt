/*
 * Runs one config-store action chosen by mode: 0 or 1 returns the cached row for key, or a fresh
 * StateMachine.createEntry for it; any other mode deletes that row and swallows failures.
 */
package app.traffic

class ConfigLookupCoroutine(
    private val mode: Int,
    private val repository: ConfigRepository,
    private val key: String,
) {
    suspend fun lookup(): Any? {
        return when (mode) {
            0, 1 -> {
                repository.getCachedConfig(key) ?: StateMachine.createEntry(url = key)
            }
            else -> {
                try {
                    val dao = repository.dao ?: return null
                    dao.deleteConfig(key)
                } catch (_: Throwable) {
                }
                Unit
            }
        }
    }
}
