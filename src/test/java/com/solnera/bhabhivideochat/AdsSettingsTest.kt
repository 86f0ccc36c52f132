/*
 * Checks that the stub server's ad settings reach the start screen's view models. The screen's own
 * view model and an AdsJavaViewModel from the same ViewModelProvider both end in AdsResult.Success
 * holding the stub's first ad entry, and a stopped server gives AdsResult.Error.
 */
package com.solnera.bhabhivideochat

import androidx.lifecycle.ViewModelProvider
import com.app.ads.AdsJavaViewModel
import com.app.ads.utils.AdsResult
import com.solnera.bhabhivideochat.Activity.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class AdsSettingsTest : AppTest() {
    @Test
    fun screenViewModelGetsTheServersSettings() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        waitUntil { activity.viewModel.state.value != null }
        val settings = activity.viewModel.state.value as AdsResult.Success
        assertEquals("Admob", settings.data.data!!.ads!![0].monetizerName)
    }

    @Test
    fun javaViewModelIsMadeAndFilledTheSameWay() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // ViewModelProvider on the activity returns its activity-scoped instance, creating it on
        // the first request.
        val viewModel = ViewModelProvider(activity)[AdsJavaViewModel::class.java]
        waitUntil { viewModel.state.value != null }
        assertEquals("inter-1", (viewModel.state.value as AdsResult.Success).data.data!!.ads!![0].interstitialAdKey)
    }

    @Test
    fun serverDownGivesError() {
        // The server is stopped before the activity is built, so the first request fails; finally
        // restarts it so that later tests still have a server.
        StubServer.stop()
        try {
            val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
            waitUntil { activity.viewModel.state.value != null }
            assertTrue(activity.viewModel.state.value is AdsResult.Error)
        } finally {
            StubServer.start()
        }
    }
}
