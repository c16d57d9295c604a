package app.activity

/** The header row of a custom bundle's zone [zoneIndex] in the promotion page's list. */
class CustomBundleHeaderState(val zoneIndex: Int) : PointExchangeFragment()
