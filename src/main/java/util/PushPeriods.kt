package util

import app.push2.PushSetting
import app.util3.FragmentHelper

/** Whether [now] falls in the push window that opened on the setting's first push. */
fun isInCurrentPeriod(setting: PushSetting, now: Long): Boolean = FragmentHelper.isExpired(setting, now)
