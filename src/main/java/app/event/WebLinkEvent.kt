package app.event

/** A link the order detail page opens in the shop's web page: one of its help questions (title and answer page url). */
typealias WebLinkEvent = app.orders.FaqCenter.FAQ
