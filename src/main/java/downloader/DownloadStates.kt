package downloader

import app.model2.CompletedStatus
import app.model2.FailedStatus
import app.model2.InstallingStatus

/** The download statuses under the names the install prompt reads them by. */
typealias FailedState = FailedStatus

typealias FinishedState = CompletedStatus

typealias InstallingState = InstallingStatus
