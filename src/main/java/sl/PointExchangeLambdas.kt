package sl

/** The restart of the cancel/confirm buttons (type 2). */
typealias m_2 = app.coroutine3.ComposableBlockM

/** The restart of the success row (kind 13). */
typealias f_2 = app.coroutine3.ScreenLambda
