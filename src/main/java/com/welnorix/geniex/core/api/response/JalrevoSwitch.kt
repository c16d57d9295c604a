/*
 * Holds on/off flags for main, mall, pay and personal-center features plus optional label text.
 */
package com.welnorix.geniex.core.api.response

data class JalrevoSwitch(
	val mainSwitchStatus: Boolean,
	val mallSwitchStatus: Boolean,
	val paySwitchStatus: Boolean,
	val personalCenterStatus: Boolean,
	val personalCenterLabelStatus: Boolean,
	val labelInfo: String?
)
