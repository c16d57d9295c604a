package assets

import androidx.lifecycle.LiveData
import app.account2.LoadStatus
import app.velmevia.ui.AssetViewModel

/**
 * The data plans' page (route /shop/asset): its view model, shared with the two plan pages
 * (DpFragment, the data plans, and ApFragment, the app plans).
 */
typealias AssetsViewModel = AssetViewModel

/** The state of the plans' loads (one LoadStatus as a load starts and one as it ends). */
val AssetViewModel.loginResult: LiveData<LoadStatus> get() = loginState

/** Reloads the plans (the page's first load and its pull-to-refresh). */
fun AssetViewModel.loadData() = setLoading(true)

typealias DpFragment = app.velmevia.ui.DataPlanFragment

typealias ApFragment = app.velmevia.ui.AppPlanFragment
