package app.domain

/*
 * The vSIM helper's temp service under the names the settings screen reaches it by
 * (app.message.SetupAction): the connected service (TempServiceClient.configDir) and its client
 * proxy, whose send(type, delay, intent) has the helper start an intent with its own rights.
 */

typealias ServiceConfig = app.silver.ISilverService

typealias ServiceBinder = app.silver.SilverServiceProxy
