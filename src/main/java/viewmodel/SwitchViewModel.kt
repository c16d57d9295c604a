package viewmodel

/** The home tab's vSIM view model under the name the switch panel (app.home3.SwitchScreenKt) takes it by. */
typealias SwitchViewModel = app.home2.FreeDataViewModel
