/*
 * Shows a connecting screen, then hands over to the live call after a fixed delay.
 */
package com.solnera.bhabhivideochat.livevideocall.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.solnera.bhabhivideochat.BaseActivity
import com.solnera.bhabhivideochat.R

/** "Connecting": after 2 s the live call opens and this screen closes. */
class ConnectLiveActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_live)
        // Posts to the main looper after 2000 ms. Finishing after startActivity takes this screen
        // off the back stack, so going back from the call skips it.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, CallLiveActivity::class.java))
            finish()
        }, 2000)
    }
}
