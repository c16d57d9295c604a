package app.home

/** The connect dialogs' state: the status HomeAdManager holds. */
typealias NoticeStateHolder = HomeAdManager

/** The same status, as the dialog code hands it around. */
typealias DialogController = HomeAdManager
