package rl

/** The restart of the countdown row (index 12). */
typealias m_2 = app.account.ui.ScreenContentLambda
