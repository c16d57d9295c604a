package app.freedata.ui

import androidx.compose.runtime.MutableState
import app.points.PointExchangeDetailViewModel

/*
 * The exchange view model's states under the R8 names the points panel and banner read them by.
 */

/** The user's coin balance. */
val PointExchangeDetailViewModel.n: MutableState<Any?>
    get() = points

/** Whether the coin activity counts down to its end. */
val PointExchangeDetailViewModel.q: MutableState<Any?>
    get() = hasCountdown
