package app.api

/** The payment help pages, under the name this package's callers use. */
typealias UrlEndpoint = app.faq.UrlEndpoint
