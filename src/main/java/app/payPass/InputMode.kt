package app.payPass

/**
 * The phase of the set-pay-password entry: PinPolicy holds its two values, ALTERNATE for the first
 * entry and DEFAULT for the confirmation.
 */
open class InputMode
