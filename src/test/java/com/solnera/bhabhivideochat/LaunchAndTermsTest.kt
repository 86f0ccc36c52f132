/*
 * Covers the launch path from SplashScreenActivity and the terms screen. A first run goes to
 * TermUseActivity and later runs go to the intro. Losing the network shows a non-cancelable
 * dialog, and either its ok button or the network coming back restarts the splash. The terms
 * screen opens the intro only when both check boxes are set. First-run state lives in the
 * "PREFERENCE_NEW" preferences, and tests null the SessionPrefs singleton so it is built anew for
 * their launches.
 */
package com.solnera.bhabhivideochat

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.solnera.bhabhivideochat.Activity.SplashScreenActivity
import com.solnera.bhabhivideochat.Activity.TermUseActivity
import com.solnera.bhabhivideochat.Activity.UserInformationActivity
import com.solnera.bhabhivideochat.utils.SessionPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchAndTermsTest {
    /**
     * Builds the splash and moves the paused main looper's clock 2 s forward so the splash's timed
     * hand-off runs. It then asserts the splash has finished before handing it back, so callers
     * can read the activity it started.
     */
    private fun launch(): SplashScreenActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun firstLaunchOpensTermsAndALaterOneTheIntro() {
        // Resets the cached SessionPrefs so this test's launches build it again from the current
        // preferences.
        SessionPrefs.instance = null
        val first = launch()
        assertEquals(TermUseActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        // Writes the flag the terms screen writes when it is accepted, so the second launch takes
        // the later-run branch.
        first.getSharedPreferences("PREFERENCE_NEW", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun_NEW", false).commit()
        val later = launch()
        assertEquals(UserInformationActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        // Two launches in this test give a launch_count of 2 in the "session" preferences; the
        // default of 0 is read only if nothing was stored.
        assertEquals(2, later.getSharedPreferences("session", Context.MODE_PRIVATE).getInt("launch_count", 0))
    }

    /**
     * Returns the callback with the screen so that callers can send further network events to the
     * same registration.
     */
    private fun offlineDialogShown(): Pair<SplashScreenActivity, ConnectivityManager.NetworkCallback> {
        val screen = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val connectivity = screen.getSystemService(ConnectivityManager::class.java)
        // single() also asserts that the splash registered exactly one network callback; none or
        // two fail here.
        val callback = shadowOf(connectivity).networkCallbacks.single()
        // Losing the active network is what puts up the dialog checked below.
        callback.onLost(connectivity.activeNetwork!!)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        return screen to callback
    }

    @Test
    fun offlineDialogOkRestartsTheScreen() {
        val (screen, _) = offlineDialogShown()
        // The ok button closes the dialog, finishes this splash and starts a new
        // SplashScreenActivity.
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.tvDialogBtnOk).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(screen.isFinishing)
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun networkComingBackDismissesTheDialogAndRestarts() {
        val (screen, callback) = offlineDialogShown()
        // Sending onAvailable on the same callback gives the same result with no tap.
        callback.onAvailable(screen.getSystemService(ConnectivityManager::class.java).activeNetwork!!)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(screen.isFinishing)
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun startWithABoxUncheckedMarksItAndStays() {
        SessionPrefs.instance = null
        // Opens the terms screen with the intent the first launch actually started, as a user
        // would reach it.
        val terms = Robolectric.buildActivity(TermUseActivity::class.java, shadowOf(launch()).nextStartedActivity).setup().get()
        // The WebView loads terms.html from the app's assets, and the next line checks that the
        // file holds the "Terms of use" heading.
        assertEquals("file:///android_asset/terms.html", shadowOf(terms.findViewById<WebView>(R.id.wv)).lastLoadedUrl)
        assertTrue(terms.assets.open("terms.html").reader().readText().contains("Terms of use"))
        // Only the share box is checked and the age box is left unchecked.
        terms.findViewById<CheckBox>(R.id.chk_share).isChecked = true
        terms.findViewById<TextView>(R.id.txt_start).performClick()
        // The unchecked age box turns red (#D32F2F) and a toast appears; no activity starts and
        // the screen stays open.
        assertEquals(Color.parseColor("#D32F2F"), terms.findViewById<CheckBox>(R.id.chk_age).currentTextColor)
        assertEquals("Please Check Use Of Term", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(terms).nextStartedActivity)
        assertFalse(terms.isFinishing)
    }

    @Test
    fun startWithBothBoxesEndsTheFirstRunAndOpensTheIntro() {
        val terms = Robolectric.buildActivity(TermUseActivity::class.java).setup().get()
        terms.findViewById<CheckBox>(R.id.chk_share).isChecked = true
        terms.findViewById<CheckBox>(R.id.chk_age).isChecked = true
        terms.findViewById<TextView>(R.id.txt_start).performClick()
        // The read defaults to true, so the check passes only if the start tap really stored
        // false.
        assertFalse(terms.getSharedPreferences("PREFERENCE_NEW", Context.MODE_PRIVATE).getBoolean("isFirstRun_NEW", true))
        val intro = shadowOf(terms).nextStartedActivity
        assertEquals(UserInformationActivity::class.java.name, intro.component!!.className)
        // The intro receives the "isFirst" extra, which IntroTest shows is what makes it ask for
        // acceptance.
        assertEquals("isFirst", intro.getStringExtra("isFirst"))
        assertTrue(terms.isFinishing)
    }
}
