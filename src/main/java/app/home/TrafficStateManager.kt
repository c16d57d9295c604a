package app.home

/** The traffic-limit monitor under the name NetworkListManager refreshes it by. */
typealias TrafficStateManager = ViewHolderBinder
