package core

/** The app's route table and application: app.support.SupportNavigator. */
typealias Router = app.support.SupportNavigator
