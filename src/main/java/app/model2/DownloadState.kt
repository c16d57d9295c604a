package app.model2

/**
 * One step of an app download as DownloadStateMachine holds it; the machine attaches the progress
 * window of the step before it becomes current.
 */
abstract class DownloadState {
    var window: TimeWindow? = null
}

/** Nothing downloaded yet for this task. */
class InitialState : DownloadState()

/** Queued, waiting to start. */
class IdleState : DownloadState()

/** Bytes are being fetched. */
class DownloadingState : DownloadState()

/** Stopped by the user or the network; can resume. */
class PausedState : DownloadState()

/** The file is on disk and its hash is being checked. */
class VerifyingState : DownloadState()

/** A complete file for this version is on disk. */
class DownloadedState : DownloadState()

/** Stopped for good; the partial file is dropped. */
class CancelledState : DownloadState()

/** Downloaded and handed to the installer. */
class CompletedState : DownloadState()
