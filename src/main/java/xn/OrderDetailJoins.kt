package xn

/*
 * The order detail page's callbacks under their R8 names, as its compiled body (ComposeBlock kind 16)
 * builds them.
 */

/** `f_2(activity, 1)`: a help question's answer page (OrderDetailLambda). */
typealias f_2 = app.orders.OrderDetailLambda

/** `g_2(activity, 0 | 1 | 2)`: more questions, customer service, buy again (OrderDetailAction). */
typealias g_2 = app.orders.OrderDetailAction
