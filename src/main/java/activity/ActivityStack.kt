package activity

/** The application holder, as util.ActivityStack: getInstance() is the running App. */
typealias ActivityStack = util.ActivityStack
