package toast

/** The app's short toasts; the helper itself is util.ToastHelper. */
typealias ToastHelper = util.ToastHelper
