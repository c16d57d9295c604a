package common

import androidx.compose.runtime.mutableStateOf
import app.overlay.NetworkState
import util.UsageFormatter

/** A data amount in bytes as the plan pages show it ("1.5GB"). */
fun formatAmount(bytes: Long): String = UsageFormatter.format(bytes)

/** The network state as the plan pages last read it (snapshot state, so readers recompose). */
private val networkConnected = mutableStateOf(NetworkState.hasInternet)

/** Whether the network was up when last read (see [refreshNetworkState]). */
fun isNetworkConnected(): Boolean = networkConnected.value

/** Reads the network state again (the empty page's retry). */
fun refreshNetworkState() {
    networkConnected.value = NetworkState.hasInternet
}
