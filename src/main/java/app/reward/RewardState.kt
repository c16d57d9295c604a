package app.reward

/**
 * A display state of a reward; ShowState carries the extra information to show.
 */
abstract class RewardState
