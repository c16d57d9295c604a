package app.download

/** The state machine and the startup action name the download request by this name. */
typealias DownloadTask = DownloadRequest
