/*
 * Opens TermUseActivity and finishes the splash screen, so going back does not return to it.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.Intent

class OpenTermsRunnable(private val splashActivity: SplashScreenActivity) : Runnable {
    override fun run() {
        splashActivity.startActivity(Intent(splashActivity, TermUseActivity::class.java))
        splashActivity.finish()
    }
}
