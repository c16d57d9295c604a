package app.freedata.viewmodel

/** The free-time redeem screen's view model under the name its page content imports. */
typealias FreeDataViewModel = app.points.FreeDataViewModel
