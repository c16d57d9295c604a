package app.activity

/** The header row of a custom bundle's zone in the promotion page's list: the item the list draws as the zone's group title. */
typealias CustomBundleHeaderState = ErrorCodeState
