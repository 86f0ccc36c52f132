/*
 * Opens the live-call screen after injecting it through its activity component, and closes it from
 * the end-call button.
 */
package com.solnera.bhabhivideochat.livevideocall.activity

import android.os.Bundle
import com.solnera.bhabhivideochat.BaseActivity
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.throttleClick
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** The live call, injected through the activity component; End call closes it. */
class CallLiveActivity : BaseActivity(), GeneratedComponentManager<Any> {
    /**
     * Built on first use, which is the generatedComponent call in onCreate.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injects before super.onCreate. The component must implement CallLiveInjector, or the cast
     * throws ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as CallLiveInjector).injectCallLive(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_live)
        // throttleClick drops taps within 600 ms of the last one, so finish runs once for a burst
        // of taps.
        findViewById<android.view.View>(R.id.ivCallEnd).throttleClick { finish() }
    }
}
