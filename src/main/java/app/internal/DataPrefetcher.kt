package app.internal

/** The fill-information sheet's views, as the contact prefill reads them. */
typealias DataPrefetcher = FormBinding
