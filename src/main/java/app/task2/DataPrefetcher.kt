package app.task2

/** The paged list adapter of a list page, under the name the order list's fragment returns it by. */
typealias DataPrefetcher = FlowHandlerBase
