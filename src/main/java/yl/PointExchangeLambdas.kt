package yl

/*
 * The R8 lambda groups of the point-exchange screens under the names PointExchangeScreens builds
 * them by, joined to the classes that hold their kinds.
 */

/** The restart of the points panel (kind 0) and the banner (kind 1). */
typealias a_2 = app.freedata.ui.ActionComposable

/** The restart of the item rows (kind 0) and the whole exchange screen (kind 1). */
typealias b_2 = app.freedata.ui.ActionWithCallbackComposable

/** The restart of the terms and conditions (kinds 0 and 1). */
typealias c_2 = app.freedata.ui.TextComposable

/** The restart of the back button. */
typealias d_2 = app.freedata.ui.ContextComposable

/** The constraint-layout content of the points panel (kind 0) and the banner (kind 1). */
typealias e_2 = app.freedata.ui.PointExchangeContent
