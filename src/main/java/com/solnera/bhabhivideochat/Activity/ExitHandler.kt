package com.solnera.bhabhivideochat.Activity

import android.os.Process

/**
 * Back on the intro and the video list screens: it leaves the app by ending its own process.
 */
object ExitHandler {
    fun handleBackPress() {
        // Ends the process at once; no further lifecycle callbacks run.
        Process.killProcess(Process.myPid())
    }
}
