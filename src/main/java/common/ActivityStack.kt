package common

/** The application and its activities, as app.util3.ActivityStack tracks them. */
typealias ActivityStack = app.util3.ActivityStack
