package sdkconfig

/** How [sdk.SdkLauncher] runs the SDK set-up: on a background thread of this name. */
class SdkOptions(val threadName: String = "sdk-init")

class SdkConfig(val options: SdkOptions)
