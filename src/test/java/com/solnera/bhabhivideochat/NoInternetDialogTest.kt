/*
 * Tests NoInternetDialog on its own, shown over a splash activity. It must not be cancelable, and
 * its ok button must call onOkClicked exactly once. The anonymous subclass replaces the action
 * with a counter.
 */
package com.solnera.bhabhivideochat

import android.widget.LinearLayout
import com.solnera.bhabhivideochat.Activity.SplashScreenActivity
import com.solnera.bhabhivideochat.Dialog.NoInternetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NoInternetDialogTest {
    @Test
    fun showsNotCancelableAndOkCallsOnOkClicked() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var okClicks = 0
        val dialog = object : NoInternetDialog(activity) {
            override fun onOkClicked() {
                okClicks++
            }
        }
        dialog.show()
        // An identity check that the dialog Robolectric last saw shown is this instance.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable)
        // One tap must give exactly one call.
        dialog.findViewById<LinearLayout>(R.id.tvDialogBtnOk).performClick()
        assertEquals(1, okClicks)
    }
}
