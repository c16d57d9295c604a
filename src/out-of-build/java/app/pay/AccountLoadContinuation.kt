package app.pay

import app.velmevia.api.VelmeviaApi
import state.BooleanState

// Loads the account info for the selected text, then publishes state 2.
suspend fun PayViewModel.loadOtherAccount() {
        val text = getSelectedText()
        otherAccount = VelmeviaApi.instance.getUserInfo(text)
        // Publish only after assigning otherAccount, so observers of state 2 see the loaded value.
        uiStateLiveData.h(BooleanState(2))

}

// Loads the recent users, then publishes state 1.
suspend fun PayViewModel.loadRecentUsers() {
        skuList = VelmeviaApi.instance.getRecentUsers()
        uiStateLiveData.h(BooleanState(1))

}
