/*
 * Covers StartActivity, which fetches the video list and mode from StubServer, stores the mode in
 * videoUrl, caches the list and drops blocked users. startScreen() sets the mode the server
 * answers with and waits until videoUrl is filled. The next button routes on that field: "Prank"
 * opens AgeVerifyActivity, "Live" opens ConnectLiveActivity, and "Fail" or no network gives a
 * toast. A link opens an update dialog whose positive button views it.
 */
package com.solnera.bhabhivideochat

import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.solnera.bhabhivideochat.Activity.ActivityBlockList
import com.solnera.bhabhivideochat.Activity.AdsConstant
import com.solnera.bhabhivideochat.Activity.AgeVerifyActivity
import com.solnera.bhabhivideochat.Activity.BlockListStore
import com.solnera.bhabhivideochat.Activity.StartActivity
import com.solnera.bhabhivideochat.livevideocall.activity.ConnectLiveActivity
import com.solnera.bhabhivideochat.model.Data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class StartScreenTest : AppTest() {
    private fun startScreen(mode: String): StartActivity {
        StubServer.videoCall = mode
        val screen = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // videoUrl is set only once the list reply arrives, so later reads see the fetched list
        // and mode.
        waitUntil { screen.videoUrl != null }
        return screen
    }

    @Test
    fun listReplySetsTheModeAndCachesTheList() {
        val screen = startScreen("Live")
        assertEquals("Live", screen.videoUrl)
        // The cached copy keeps all three users and the mode they came with.
        val cached = loadCachedVideoList(screen)!!
        assertEquals(3, cached.data.size)
        assertEquals("Live", cached.settings.videoCall)
    }

    @Test
    fun theFetchedListLeavesOutBlockedUsers() {
        val asha = Data("Asha", null, "${StubServer.BASE}/app-data/thumbs/1.png", 1, "${StubServer.BASE}/app-data/media/1.mp4")
        // Blocking user 1 before the fetch leaves ids 2 and 3, in server order.
        BlockListStore.save(RuntimeEnvironment.getApplication(), listOf(asha))
        assertEquals(listOf(2, 3), startScreen("Prank").videoList!!.data.map { it.videoId })
    }

    @Test
    fun cacheModeTakesTheModeOfTheCachedList() {
        startScreen("Live")
        // The first screen caches a "Live" list. With the server now in "Cache" mode, the second
        // screen takes its mode from that cache and gets "Live".
        assertEquals("Live", startScreen("Cache").videoUrl)
    }

    @Test
    fun nextRoutesByMode() {
        val screen = startScreen("Prank")
        val next = screen.findViewById<LinearLayout>(R.id.llNext)
        next.performClick()
        assertEquals(AgeVerifyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Setting the field directly drives each branch without a new fetch.
        screen.videoUrl = "Live"
        next.performClick()
        assertEquals(ConnectLiveActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.videoUrl = "Fail"
        next.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't connect."))
        screen.videoUrl = "https://apphost.example/new.apk"
        next.performClick()
        // A link value brings up an AlertDialog, and its positive button starts a view intent
        // carrying that same link.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("https://apphost.example/new.apk", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun nextWithoutNetworkGivesTheToast() {
        val screen = startScreen("Prank")
        // A null active network info makes the screen treat the device as offline, so it shows the
        // toast and starts nothing.
        shadowOf(screen.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        screen.findViewById<LinearLayout>(R.id.llNext).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't connect."))
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun blockListButtonOpensTheBlockListWhenNoAdIsAsked() {
        // Set before the screen is built; with it false, the block-list button opens
        // ActivityBlockList at once, without an ad.
        AdsConstant.blockAd = false
        val screen = startScreen("Prank")
        screen.findViewById<View>(R.id.btn_blocklist).performClick()
        assertEquals(ActivityBlockList::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
