package app.task2

/*
 * The paging library's classes under the names this app's files give them.
 */

/** The refresh, prepend and append states of one paged list. */
typealias LoadStates = androidx.paging.LoadStates

/** A load that failed. */
typealias LoadStateError = androidx.paging.LoadState.Error

/** A load in progress. */
typealias LoadStateLoading = androidx.paging.LoadState.Loading

/** Refresh, prepend or append. */
typealias LoadDirection = androidx.paging.LoadType
