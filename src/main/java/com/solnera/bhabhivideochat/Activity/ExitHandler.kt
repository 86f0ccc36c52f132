package com.solnera.bhabhivideochat.Activity

import android.util.Log

/**
 * Back on the intro and the video list screens: it holds no screen, so the screen stays open.
 */
object ExitHandler {
    fun handleBackPress() {
        Log.d("ExitHandler", "back pressed")
    }
}
