/*
 * Only saves the given config through ConfigRepository.saveConfig.
 */
package ads.reward

import app.traffic.ConfigEntry
import app.traffic.ConfigRepository

suspend fun loadAdCoroutine(config: ConfigEntry) {
    ConfigRepository.saveConfig(config)
}
