package app.asset

/** IntentFactory under the name the deep-link router uses. */
typealias ActivityIntentFactory = IntentFactory
