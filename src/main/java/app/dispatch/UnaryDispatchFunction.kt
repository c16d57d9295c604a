package app.dispatch

/** A one-argument method reference bound to its receiver: the same class as the no-argument form. */
typealias UnaryDispatchFunction = app.coroutine.BoundDispatchFunction
