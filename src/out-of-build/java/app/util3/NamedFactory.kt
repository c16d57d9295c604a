package app.util3

import naming.NameWrapperImp

/**
 * Every call creates a new NameWrapperImp, and nothing is cached by name.
 */
fun named(name: String): NameWrapperImp {
    return NameWrapperImp(name)
}
