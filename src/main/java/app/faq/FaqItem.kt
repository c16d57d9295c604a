package app.faq

/** A help topic (title and answer page), as the order and balance screens name it. */
typealias FaqItem = app.orders.FaqCenter.FAQ
