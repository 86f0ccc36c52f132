/*
 * Robolectric tests of the start screen's ads, served by a stub server. Each interstitial test
 * picks the network the stub names, builds StartActivity and waits until that network's ad has
 * loaded. It then expects a block-list click to show a dialog without starting anything, and the
 * dismissal to start ActivityBlockList. The last two tests check that a banner lands in the
 * screen's container, and that with ads off the click opens the block list with no new dialog.
 */
package com.solnera.bhabhivideochat

import android.view.View
import android.widget.TextView
import com.solnera.bhabhivideochat.Activity.ActivityBlockList
import com.solnera.bhabhivideochat.Activity.AdsConstant
import com.solnera.bhabhivideochat.Activity.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer

/** The start screen's block-list button shows the interstitial first; the block list opens when it closes. */
@RunWith(RobolectricTestRunner::class)
class AdsManagerTest : AppTest() {
    private fun startScreen(network: String): StartActivity {
        StubServer.adNetwork = network
        // Both values are set before setup(), which runs onCreate, so the screen sees them from
        // its first lifecycle call.
        AdsConstant.blockAd = true
        return Robolectric.buildActivity(StartActivity::class.java).setup().get()
    }

    private fun showCloseAndOpenBlockList(activity: StartActivity) {
        activity.findViewById<View>(R.id.btn_blocklist).performClick()
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        // Nothing may start while the ad is up; the block list waits for the close.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        ad.dismiss()
        // The start after dismissal can come later than the dismiss call, hence polling instead of
        // an immediate check.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ActivityBlockList::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun admobInterstitialShowsAndCloses() {
        val activity = startScreen("Admob")
        waitUntil { activity.interstitialAd != null }
        showCloseAndOpenBlockList(activity)
    }

    @Test
    fun audienceNetworkInterstitialShowsAndCloses() {
        val activity = startScreen("Facebook")
        waitUntil { activity.facebookInterstitial?.isAdLoaded == true }
        showCloseAndOpenBlockList(activity)
    }

    @Test
    fun unityInterstitialShowsAndCloses() {
        val activity = startScreen("Unity")
        waitUntil { activity.adLoaded }
        showCloseAndOpenBlockList(activity)
    }

    @Test
    fun bannerGoesIntoTheScreensContainer() {
        val activity = startScreen("Admob")
        val container = activity.getBannerContainer()!!
        waitUntil { container.childCount == 1 }
        assertEquals("Ad: banner-1", (container.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun withAdsOffTheBlockListOpensWithoutAnAd() {
        StubServer.showAds = false
        val activity = startScreen("Admob")
        // Waits for the settings to arrive, so the click happens with ads already switched off.
        waitUntil { activity.viewModel.state.value != null }
        val before = ShadowDialog.getLatestDialog()
        activity.findViewById<View>(R.id.btn_blocklist).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ActivityBlockList::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The same dialog object as before the click, or null both times, means no ad dialog
        // appeared.
        assertTrue(ShadowDialog.getLatestDialog() === before)
    }
}
