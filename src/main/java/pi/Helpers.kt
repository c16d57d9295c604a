package pi

/*
 * The view-based sign-in screens' helpers (LoginActivity2, ForgetPassActivity) under the names
 * they import them by: the app's analytics, toast, network and password helpers.
 */

typealias Analytics = util.Analytics

typealias ToastHelper = util.ToastHelper

typealias NetworkChecker = util.NetworkChecker

typealias PasswordValidator = util.PasswordValidator
