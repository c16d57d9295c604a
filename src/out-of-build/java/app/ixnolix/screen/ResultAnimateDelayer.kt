/*
 * Waits 200 ms, then asks the current ResultAnimate to play its main animation, doing nothing if
 * it is null. Modes are 0 for CPU cold, 1 for net speed, anything else for power save; every
 * branch does the same wait and call. The state is read after the delay.
 */
package app.ixnolix.screen

import androidx.compose.runtime.State

import app.netspeed.NetSpeedComposables

import com.welnorix.tools.common.resultanimate.ResultAnimate

import kotlinx.coroutines.delay

import powersave.ui.PowerSaveScreenKt

/**
 * Delay 200ms and play the result animation
 */
suspend fun ResultAnimateDelayer(mode: Int, resultAnimate: State<ResultAnimate?>) {
    when (mode) {
        0 -> {
            // CPU cold
            delay(200L)
            IxnoLixScreen.drawBottomLights
            resultAnimate.value?.delayPlayMainAnimation()
        }

        1 -> {
            // Net speed
            delay(200L)
            NetSpeedComposables.iconSize
            resultAnimate.value?.delayPlayMainAnimation()
        }

        else -> {
            // Power save
            delay(200L)
            PowerSaveScreenKt.BatteryStrokeWidth
            resultAnimate.value?.delayPlayMainAnimation()
        }
    }
}
