package app.account.ui

/** A step of the reset-password form (see SkuDetailViewModel). */
typealias ItemState = SkuDetailViewModel
