/*
 * Opens UserInformationActivity and finishes the splash screen, so pressing back does not return
 * to it.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.Intent

class OpenUserInfoRunnable(private val splashActivity: SplashScreenActivity) : Runnable {
    override fun run() {
        splashActivity.startActivity(Intent(splashActivity, UserInformationActivity::class.java))
        splashActivity.finish()
    }
}
