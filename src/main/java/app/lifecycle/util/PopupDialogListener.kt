package app.lifecycle.util

/** The popup listener stands in popup.PopupDialogListener; BasePopupDialog names it here. */
typealias PopupDialogListener = popup.PopupDialogListener
