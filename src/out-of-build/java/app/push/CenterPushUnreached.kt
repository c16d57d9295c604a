package app.push

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.home2.FreeDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// A helper that R8 had placed beside the centre push (CenterPushCoroutine.kt); nothing calls it.

internal suspend fun CoroutineScope.resetSurplus(
    merged: MutableState<Int?>,
    state: State<Int>,
    viewModel: FreeDataViewModel,
    flag: Boolean
) {
    while (isActive && flag) {
        delay(100L)
    }
    merged.value = state.value
    viewModel.remainingData.value = state.value
}
