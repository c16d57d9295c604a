package anim

/** Runs when the launch animation's last step (the check mark) has finished. */
typealias OnAnimEndListener = () -> Any?
