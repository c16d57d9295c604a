package app.home

/** The home dialog state; dismissing a dialog clears the status HomeAdManager holds. */
typealias DialogManager = HomeAdManager
