package app.orders

/** The order list's paged adapter, under the name its fragment builds it by. */
typealias LoadCallAction = OrderListAdapter
