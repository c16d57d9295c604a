package app.home3

import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse
import app.home2.FreeDataViewModel
import androidx.compose.runtime.Composable

/** What the free-data banner's panel asks its host for: a game opened, or the list of more games. */
sealed interface BannerAction {
    class Game(val game: FreeDataConfigResponse.FreeDataConfig.Game?) : BannerAction

    object MoreGames : BannerAction
}

/**
 * The free-data panel under the parameter names the banner (FreeDataBanner) passes: the panel's
 * game taps become [BannerAction]s, the add-time action retries, a tap on the ad hands the ad to
 * [onDismiss] (the banner closes it), and [showDetails] lays the games out for a large screen.
 */
@Composable
fun freeDataPanel(
    homeState: FreeDataViewModel,
    fdConfig: FreeDataConfigResponse.FreeDataConfig?,
    awItem: AdvertiseItem,
    onEvent: (String, String) -> Unit,
    onClick: (BannerAction) -> Unit,
    onRetry: () -> Unit,
    onDismiss: (AdvertiseItem) -> Unit,
    showDetails: Boolean,
) {
    freeDataPanel(
        vm = homeState,
        config = fdConfig,
        item = awItem,
        onGameItemClick = { game, _ ->
            onEvent("free_data_game", game?.gameName ?: "")
            onClick(BannerAction.Game(game))
        },
        onMoreGameClick = { _ -> onClick(BannerAction.MoreGames) },
        onAddFreeTimeClick = onRetry,
        onFreeAdClick = { ad -> if (ad != null) onDismiss(ad) },
        isLargeScreen = showDetails,
    )
}
