/*
 * Follows the live-call path: ConnectLiveActivity finishes after a timed wait and starts
 * CallLiveActivity, and that screen finishes when its end-call button is tapped.
 */
package com.solnera.bhabhivideochat

import android.os.Looper
import android.widget.ImageView
import com.solnera.bhabhivideochat.livevideocall.activity.CallLiveActivity
import com.solnera.bhabhivideochat.livevideocall.activity.ConnectLiveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveCallTest {
    @Test
    fun connectingOpensTheLiveCallAndEndCallClosesIt() {
        val connect = Robolectric.buildActivity(ConnectLiveActivity::class.java).setup().get()
        // Moves the paused main looper's clock 2 s forward so the connect screen's timed step
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(connect.isFinishing)
        val call = shadowOf(connect).nextStartedActivity
        assertEquals(CallLiveActivity::class.java.name, call.component!!.className)
        // Builds the call screen from the intent the connect screen sent, so any extras it put are
        // kept.
        val screen = Robolectric.buildActivity(CallLiveActivity::class.java, call).setup().get()
        screen.findViewById<ImageView>(R.id.ivCallEnd).performClick()
        assertTrue(screen.isFinishing)
    }
}
