package viewmodel

/** The home tab's vSIM view model under the name the connect dialogs (app.home.ConnectDialogsKt) take it by. */
typealias ConnectViewModel = app.home2.FreeDataViewModel
