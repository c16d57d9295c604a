package ln

import app.list.Status

/*
 * The load status under its R8 name, as the order detail's compiled body reads it from the view
 * model's uiState: `a` whether it is loading, `b` the error that ended it.
 */

typealias f_2 = Status

val Status.a: Boolean get() = loading

val Status.b: app.velmevia.api.ApiException? get() = err
