package app.web

/**
 * One message of the vSIM helper's local web page (app.home.WebBridge): what it asks ("cmd",
 * "progress"), its argument, and whether it was handled.
 */
class WebMessage(val what: String, val arg: String, var handled: Boolean)
