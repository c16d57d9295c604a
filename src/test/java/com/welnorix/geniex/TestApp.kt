package com.welnorix.geniex

/**
 * The program's App, created by Robolectric (it picks Test + the manifest's application class): before App's
 * onCreate runs, [Host] does what the device would have ready (the vSIM helper app's service, the backends'
 * address), and after it ARouter's own routes (Host.arouterOwnRoutes).
 */
class TestApp : App() {
    override fun onCreate() {
        Host.prepare(this)
        super.onCreate()
        Host.arouterOwnRoutes()
        // after App's set-up, whose crash reporter would end the test JVM: a crash fails the test instead
        Thread.setDefaultUncaughtExceptionHandler { _, e -> Host.uncaught = e }
    }
}
