package connect

import app.home.HomeAdManager

/**
 * Connect-flow dialog steps. A step is the status code the home dialogs show (400 switch card,
 * 402 buy data, 410 disconnect confirm, ...), held by HomeAdManager; 0 means none is shown.
 */
object ConnectController {
    private const val STEP_PURCHASE = 402

    fun showStep(step: Int) {
        HomeAdManager.setStatus(step)
    }

    fun currentStep(): Int = HomeAdManager.getStatus()

    /** Asks the user to buy data; unless forced, a dialog already on screen is kept. */
    fun showPurchase(force: Boolean) {
        if (force || currentStep() == 0) {
            showStep(STEP_PURCHASE)
        }
    }
}
