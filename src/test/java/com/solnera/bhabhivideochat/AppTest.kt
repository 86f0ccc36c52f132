package com.solnera.bhabhivideochat

import android.os.Looper
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** Starts the stubs/ server with its default data; waits run the main looper as Android would. */
abstract class AppTest {
    @Before
    fun startServer() {
        StubServer.videoCall = "Prank"
        StubServer.adNetwork = "Admob"
        StubServer.showAds = true
        StubServer.blockAd = true
        // Clears reports from earlier tests; PlayerTest expects exactly one.
        StubServer.reports.clear()
        StubServer.start()
    }

    /** Runs the main looper until [done] holds, for at most 10 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs the tasks already queued on the main looper without moving its clock forward.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // A real sleep gives background threads time to work between checks.
            Thread.sleep(20)
        }
    }
}
