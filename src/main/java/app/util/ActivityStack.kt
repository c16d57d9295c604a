package app.util

/** The application and its activities, under the name the upgrade and navigation code use. */
typealias ActivityStack = app.util3.ActivityStack
