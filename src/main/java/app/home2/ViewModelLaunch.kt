package app.home2

import app.account2.AccountViewModel

/** AccountViewModel.launchTask under the name the home tab's actions launch their blocks by. */
fun AccountViewModel.launchAction(block: suspend () -> Unit, showLoading: Boolean) = launchTask(block, showLoading)
