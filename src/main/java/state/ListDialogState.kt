package state

import app.account.RewardRepository

/** What the award list dialog (status 200, the claim list) shows. */
object ListDialogState {

    /** The award records waiting to be claimed. */
    val data: List<*> get() = RewardRepository.awardRecords.orEmpty()

    /** A guest holds awards that need a login, so the list adds a summary asking to log in. */
    val showSummary: Boolean get() = RewardRepository.hasActiveAward
}
