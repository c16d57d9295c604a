package helpers

/* The change-password screen's helpers under the names it imports them by (see pi). */

typealias Analytics = util.Analytics

typealias ToastHelper = util.ToastHelper

typealias PasswordValidator = util.PasswordValidator
