package router

/**
 * A service that shows the floating window (the ball and the button) while the app is in the
 * background. App holds it weakly so the first activity to start can dismiss the window.
 */
interface WindowServiceHandle
