/*
 * Shows the splash layout in a secure window and counts the launch in the shared SessionPrefs.
 * After a 2-second delay it hands off either to OpenTermsRunnable or to OpenUserInfoRunnable,
 * depending on the isFirstRun_NEW flag in the PREFERENCE_NEW preferences.
 */
package com.solnera.bhabhivideochat.Activity

import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.LifecycleObserver
import com.solnera.bhabhivideochat.BaseActivity
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.model.SplashScreenViewModel
import com.solnera.bhabhivideochat.utils.SessionPrefs

class SplashScreenActivity : BaseActivity(), LifecycleObserver {

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_splash)
        SplashScreenViewModel(application)
        // Creates the shared SessionPrefs on first use, so the !! on the next line cannot fail.
        if (SessionPrefs.instance == null) {
            SessionPrefs.instance = SessionPrefs(this@SplashScreenActivity)
        }
        val pref = SessionPrefs.instance!!
        // Counts every onCreate, including recreation after a configuration change.
        pref.addLaunchCount()
        val pref_app_install =
            getSharedPreferences("PREFERENCE_NEW", MODE_PRIVATE)
        // A missing flag counts as a first run, so a fresh install takes the OpenTermsRunnable
        // path.
        if (pref_app_install.getBoolean("isFirstRun_NEW", true)) {
            // A Handler created with no arguments binds to the current thread's looper, here the
            // main thread, so the runnable runs on the UI thread.
            val handler = Handler()
            val openTerms = OpenTermsRunnable(
                this@SplashScreenActivity
            )
            // The delay is in milliseconds.
            handler.postDelayed(openTerms, 2000)
        } else {
            val handler = Handler()
            val openUserInfo =
                OpenUserInfoRunnable(this@SplashScreenActivity)
            handler.postDelayed(openUserInfo, 2000)
        }
    }

}
