/*
 * Sends a home-activity-show tracking event for the current free-data config, and marks config
 * type "7" with the GAME prefix.
 */
package app.home3

import app.home2.FreeDataViewModel
import app.overlay.EventTracker

suspend fun reportFreeDataSku(
    homeState: FreeDataViewModel,
) {
    val isGame = homeState.getFreeDataConfig()
        ?.configType == "7"

    val skuPrefix = if (isGame) {
        "GAME"
    } else {
        ""
    }
    // With no config, the id becomes -1 and the SKU is empty, but the event is still sent.
    val id = homeState.getFreeDataConfig()?.id
        ?: -1L
    val sku = homeState.getFreeDataConfig()
        ?.skuName ?: ""
    EventTracker.trackHomeActivityShow(
        id,
        skuPrefix,
        sku,
    )
}
