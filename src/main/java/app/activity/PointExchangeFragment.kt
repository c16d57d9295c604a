package app.activity

/**
 * The common type of the entries of a promotion's item list (such as [CustomBundleItemUiState] and
 * [HideMembersState]), so one list holds them all.
 */
abstract class PointExchangeFragment
