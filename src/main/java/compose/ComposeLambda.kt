package compose

/** The pay result's game section (the mapper's extraInfo), under the name the result state uses. */
typealias ComposeLambda = app.ui.compose2.HistoryGameInfo
