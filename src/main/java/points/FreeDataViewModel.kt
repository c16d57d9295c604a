package points

/** The free-time redeem screen's view model under the name the screen imports. */
typealias FreeDataViewModel = app.points.FreeDataViewModel
