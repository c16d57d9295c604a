package app.ui.filter

/**
 * Listener type of the amount edit text (`AmountEditText.setOnTextInputListener`), which accepts
 * one and does not call it back.
 */
interface OnTextInputListener
