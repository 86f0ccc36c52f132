// The mediation library's example (README): under Robolectric, against the stub services, it
// initializes the SDK, loads an interstitial through the waterfall, shows and closes it, and prints
// the publisher's events and the tracking calls the stub tracking service received.
package stubs

import android.app.Activity
import android.os.Looper
import com.unity3d.mediation.IInitializationListener
import com.unity3d.mediation.IInterstitialAdShowListener
import com.unity3d.mediation.InitializationConfiguration
import com.unity3d.mediation.InterstitialAd
import com.unity3d.mediation.MediationCore
import com.unity3d.mediation.ad.AdLoadListener
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.SdkInitializationError
import com.unity3d.mediation.errors.ShowError
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MediationExample {
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun run() {
        StubServer.start()
        val events = mutableListOf<String>()
        val core = MediationCore(RuntimeEnvironment.getApplication())
        MediationCore.instance = core
        core.sdk.initialize(InitializationConfiguration("example-sdk", object : IInitializationListener {
            override fun onInitializationComplete() {
                events += "initialized"
            }

            override fun onInitializationFailed(error: SdkInitializationError, message: String) {
                events += "initialization failed: $error $message"
            }
        }, mapOf("installation_id" to "example-installation")))
        runUntil { events.isNotEmpty() }

        val ad = InterstitialAd(Robolectric.buildActivity(Activity::class.java).setup().get(), "interstitial-1")
        ad.load(object : AdLoadListener {
            override fun onLoaded() {
                events += "loaded from ${ad.lineItemId.get()}"
            }

            override fun onFailed(error: LoadError, message: String) {
                events += "load failed: $error $message"
            }
        })
        runUntil { events.size == 2 }

        ad.show(object : IInterstitialAdShowListener {
            override fun onInterstitialShowed(ad: InterstitialAd) {
                events += "showed"
            }

            override fun onInterstitialClicked(ad: InterstitialAd) {
                events += "clicked"
            }

            override fun onInterstitialClosed(ad: InterstitialAd) {
                events += "closed"
            }

            override fun onInterstitialFailedShow(ad: InterstitialAd, error: ShowError, message: String) {
                events += "show failed: $error $message"
            }
        })
        runUntil { "showed" in events }
        ShadowDialog.getLatestDialog()?.dismiss()
        runUntil { "closed" in events }
        Thread.sleep(500)

        events.forEach { println("event: $it") }
        MediationServices.trackingEvents.forEach { println("tracking: ${it.path}") }
    }
}
