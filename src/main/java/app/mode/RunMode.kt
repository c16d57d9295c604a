package app.mode

import app.device.telemetry.SimSettings

/** How this device runs the vSIM (2: through the system itself, with no helper to wind down). */
fun currentRunMode(): Int = SimSettings.mode()
