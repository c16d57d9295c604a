package rh

/** The signed-in session, under the name the customer-service entry and the connect view read it by. */
typealias SessionManager = app.support.UserSession
