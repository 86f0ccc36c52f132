/*
 * Drives the intro screen, UserInformationActivity, under Robolectric after AppTest's @Before has
 * started StubServer with its default replies. Each test builds the screen through intro() and
 * then checks one behaviour: the accept dialog on a first run, the config reply that sets
 * AdsConstant.blockAd, the share, privacy and review intents, the route to StartActivity through
 * an interstitial, and back ending the process.
 */
package com.solnera.bhabhivideochat

import android.Manifest
import android.content.Intent
import android.os.Process
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.solnera.bhabhivideochat.Activity.AdsConstant
import com.solnera.bhabhivideochat.Activity.StartActivity
import com.solnera.bhabhivideochat.Activity.UserInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class IntroTest : AppTest() {
    /**
     * Takes the activity through create, start and resume; a null intent makes Robolectric use its
     * default launch intent.
     */
    private fun intro(intent: Intent? = null) =
        Robolectric.buildActivity(UserInformationActivity::class.java, intent).setup().get()

    @Test
    fun firstRunShowsTheAcceptDialogUntilAccepted() {
        // The "isFirst" extra is what brings up the accept dialog; every other test here launches
        // without it.
        val screen = intro(Intent(RuntimeEnvironment.getApplication(), UserInformationActivity::class.java).putExtra("isFirst", "isFirst"))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.btnAccept).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun configReplySetsTheBlockListAd() {
        // Cleared first, so the wait below can only end once the screen's config reply has set it
        // again. AppTest configures StubServer with blockAd true.
        AdsConstant.blockAd = false
        intro()
        waitUntil { AdsConstant.blockAd }
    }

    @Test
    fun shareReviewAndPrivacySendTheirIntents() {
        val screen = intro()
        screen.findViewById<ImageView>(R.id.ivShare).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("text/plain", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        screen.findViewById<ImageView>(R.id.ivPrivacy).performClick()
        assertEquals("https://apphost.example/privacy-policy", shadowOf(screen).nextStartedActivity.dataString)
        // With checkActivities(true), starting an intent that no installed app resolves throws, as
        // on a device. That drives the review tap into its "unable to find market app" toast
        // branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        screen.findViewById<ImageView>(R.id.ivReview).performClick()
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startWithTheCameraAllowedReachesTheStartScreenThroughTheAd() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = intro()
        // The start tap is made only after an interstitial has loaded from the ad network
        // StubServer names.
        waitUntil { screen.interstitialAd != null }
        screen.findViewById<LinearLayout>(R.id.llStart).performClick()
        // Dismissing the dialog that the start tap opened lets the screen go on. StartActivity may
        // start only after more looper work, hence the wait.
        ShadowDialog.getLatestDialog().dismiss()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(StartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun backLeavesTheApp() {
        // Back on this screen kills its own process, which ShadowProcess records without ending
        // the test JVM.
        intro().onBackPressed()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
