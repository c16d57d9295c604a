package app.store

/**
 * The account screens name the signed-in user's local asset cache this way; clear() drops it when
 * the account goes away, as logout does.
 */
typealias AccountStore = app.account.AssetRepository
