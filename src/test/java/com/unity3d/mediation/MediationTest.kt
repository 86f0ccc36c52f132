/*
 * Tests the mediation SDK end to end against StubServer and MediationServices: initialization,
 * header-bidding token collection, interstitial and rewarded load and show, and event tracking.
 * initializedCore() initializes a MediationCore, waits for its UNITY adapter to reach INITIALIZED,
 * and sets it as MediationCore.instance, which is the core ads created later use. Listener
 * callbacks go into events through onMain, which tags any call made off the main thread, so one
 * list comparison checks both order and thread. Tracking requests captured by MediationServices
 * are parsed back from protobuf, and the error reporter's diagnostics strings show adapter, token,
 * load and tracking failures.
 */
package com.unity3d.mediation

import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.solnera.bhabhivideochat.AppTest
import com.unity3d.mediation.ad.AdLoadListener
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.SdkInitializationError
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import com.unity3d.mediation.tracking.ConfigResponseImpl
import com.unity3d.mediation.tracking.ErrorReporterImpl
import com.unity3d.mediation.tracking.v2.proto.InitializationAction
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.MediationServices
import stubs.StubServer
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MediationTest : AppTest() {
    /**
     * Listener callbacks in arrival order; JUnit creates a new test instance per test, so each
     * test starts with an empty list.
     */
    private val events = mutableListOf<String>()

    @Before
    fun resetServices() {
        // MediationServices holds static state, so the captured events and any forced status are
        // reset before every test.
        MediationServices.trackingEvents.clear()
        MediationServices.trackingStatus = 200
    }

    /**
     * The diagnostic lines kept in the error reporter's tracking store; the cast expects the
     * ErrorReporterImpl it is built with.
     */
    private fun diagnostics(core: MediationCore) = (core.errorReporter as ErrorReporterImpl).trackingStore.diagnostics

    /**
     * Initializes with "sdk-1" and an installation id, then waits until either callback has
     * written to events.
     */
    private fun initialize(core: MediationCore) {
        core.sdk.initialize(InitializationConfiguration("sdk-1", object : IInitializationListener {
            override fun onInitializationComplete() {
                events += "initialized"
            }

            override fun onInitializationFailed(error: SdkInitializationError, message: String) {
                events += "failed $error"
            }
        }, mapOf("installation_id" to "install-1")))
        waitUntil { events.isNotEmpty() }
    }

    private fun initializedCore(): MediationCore {
        val core = MediationCore(RuntimeEnvironment.getApplication())
        initialize(core)
        // The UNITY adapter can reach INITIALIZED after the SDK reports complete, so the test also
        // waits for it before tokens or loads.
        val unity = (core.tokenProvider as HeaderBiddingTokenManager).adapters["UNITY"]!!
        waitUntil { unity.state == AdapterState.INITIALIZED }
        // Set after initialization so that InterstitialAd and RewardedAd built later use this
        // core.
        MediationCore.instance = core
        return core
    }

    /** Collects tokens on another thread, running the main looper meanwhile when [answer] is set. */
    private fun collectTokens(core: MediationCore, answer: Boolean) =
        Executors.newSingleThreadExecutor().submit<List<String>> { core.tokenProvider.collectTokens("sdk-1", "interstitial-1").map { it.token } }
            .also { result -> if (answer) waitUntil { result.isDone } }.get()

    @Test
    fun initializeStartsTheNamedAdaptersAndReportsUnknownOnes() {
        val core = initializedCore()
        assertEquals(listOf("initialized"), events)
        assertEquals(InitializationState.INITIALIZED, core.sdk.state)
        assertTrue(diagnostics(core).any { "adapter_initialized" in it && "network=UNITY" in it })
        assertTrue(diagnostics(core).any { "network=FACEBOOK error=ADAPTER_NOT_FOUND" in it })
    }

    @Test
    fun initializeWithTheServiceDownGivesNetworkError() {
        // Stopping the server makes initialization's request fail; finally restarts it even if the
        // wait times out.
        StubServer.stop()
        val core = MediationCore(RuntimeEnvironment.getApplication())
        try {
            initialize(core)
        } finally {
            StubServer.start()
        }
        // Exactly one failure callback, NETWORK_ERROR, and the SDK is back at UNINITIALIZED.
        assertEquals(listOf("failed NETWORK_ERROR"), events)
        assertEquals(InitializationState.UNINITIALIZED, core.sdk.state)
    }

    @Test
    fun tokensComeFromInitializedAdapters() {
        assertTrue(collectTokens(initializedCore(), answer = true).single().startsWith("unity-token-"))
    }

    @Test
    fun initializingFailedAndSilentAdaptersAreReported() {
        val core = initializedCore()
        val manager = core.tokenProvider as HeaderBiddingTokenManager
        // A 200 ms timeout lets silent adapters time out quickly; clearing the map leaves only the
        // adapters registered below.
        manager.setTimeoutMillis(200)
        manager.adapters.clear()
        // Threads named "Timer-" are recorded before the call so that timers it starts can be told
        // apart and checked for ending.
        val timerThreads = { Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.toSet() }
        val timersBefore = timerThreads()
        // One UNITY adapter per AdapterState, keyed by the state's name and forced into that
        // state. None of them gives a token, so the result is empty.
        for (state in AdapterState.values()) {
            val adapter = MediationAdaptersManager.INSTANCE.getInitializationAdapterForAdNetwork(AdNetwork.UNITY)
            manager.registerAdapter(state.name, MediationAdapterWrapper(ContextHolder(RuntimeEnvironment.getApplication()), adapter, AdNetwork.UNITY).also { it.state.set(state) })
        }
        assertEquals(emptyList<String>(), collectTokens(core, answer = false))
        // Each of the three reasons must appear as its own token_failed diagnostic: still
        // initializing, failed to initialize and timed out.
        for (error in listOf("AD_NETWORK_INITIALIZING", "AD_NETWORK_FAILED_TO_INITIALIZE", "AD_NETWORK_TIMED_OUT")) {
            waitUntil { diagnostics(core).any { "token_failed" in it && "error=$error" in it } }
        }
        (timerThreads() - timersBefore).forEach { it.join(1000) }
        assertEquals(emptyList<Thread>(), timerThreads().filter { it.isAlive } - timersBefore)
    }

    /**
     * Both callbacks pass through onMain so the thread they run on is checked too.
     */
    private fun loadListener() = object : AdLoadListener {
        override fun onLoaded() = onMain("loaded")

        override fun onFailed(error: LoadError, message: String) = onMain("load failed $error")
    }

    private fun loadedInterstitial(): InterstitialAd {
        initializedCore()
        val ad = InterstitialAd(Robolectric.buildActivity(Activity::class.java).setup().get(), "interstitial-1")
        ad.load(loadListener())
        // Two events are "initialized" plus the one load outcome.
        waitUntil { events.size == 2 }
        return ad
    }

    @Test
    fun loadRunsTheWaterfallToTheFirstFillAndFillsTheImpressionData() {
        val ad = loadedInterstitial()
        assertEquals(listOf("initialized", "loaded"), events)
        assertEquals(AdState.LOADED, ad.adState.get())
        val impression = ad.impressionDataBuilder.build()
        // The impression data comes from the line item that filled in StubServer's waterfall for
        // "interstitial-1".
        assertEquals("line-unity", impression.lineItemId)
        assertEquals("unity", impression.adSourceName)
        assertEquals(0.0025, impression.revenue, 1e-9)
        assertEquals("INTERSTITIAL", impression.adUnitFormat)
        assertEquals("IN", impression.country)
    }

    @Test
    fun aFailedConfigurationFetchGivesOnFailedAndUnloaded() {
        initializedCore()
        // StubServer has no configuration for this unit, so the fetch fails with NETWORK_ERROR and
        // the ad returns to UNLOADED.
        val ad = InterstitialAd(Robolectric.buildActivity(Activity::class.java).setup().get(), "no-such-unit")
        ad.load(loadListener())
        waitUntil { events.size == 2 }
        assertEquals("load failed NETWORK_ERROR", events[1])
        assertEquals(AdState.UNLOADED, ad.adState.get())
    }

    @Test
    fun aLoadWhereNothingFillsFailsWithNoFillAndIsTracked() {
        val core = initializedCore()
        // This unit's waterfall has nothing that fills, so the load ends with NO_FILL.
        val ad = InterstitialAd(Robolectric.buildActivity(Activity::class.java).setup().get(), "empty-1")
        ad.load(loadListener())
        waitUntil { events.size == 2 }
        assertEquals("load failed NO_FILL", events[1])
        assertEquals(AdState.UNLOADED, ad.adState.get())
        // The waterfall's failure event must carry the ad's sessionId as its load call id.
        waitUntil { ad.sessionId to "WATERFALL_ACTION_AD_REQUEST_FAILED" in loadEvents() }
        waitUntil { diagnostics(core).any { "load_failed" in it && "error=NO_FILL" in it } }
    }

    private fun onMain(event: String) {
        // Any thread other than main adds " off the UI thread", so a callback on the wrong thread
        // breaks the list equality.
        events += event + if (Looper.myLooper() == Looper.getMainLooper()) "" else " off the UI thread"
    }

    private fun tapAndClose() {
        val dialog = ShadowDialog.getLatestDialog()
        ((dialog.window!!.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).getChildAt(0) as TextView).performClick()
        dialog.dismiss()
    }

    @Test
    fun interstitialShowReachesThePublisherOnTheUiThread() {
        val ad = loadedInterstitial()
        // Drops "initialized" and "loaded" so that only the show callbacks are compared.
        events.clear()
        var impression: ImpressionData? = null
        // Keeps the impression data published on show for the check below.
        ImpressionEventPublisher.subscribe { _, data -> impression = data }
        ad.show(object : IInterstitialAdShowListener {
            override fun onInterstitialShowed(ad: InterstitialAd) = onMain("showed")
            override fun onInterstitialClicked(ad: InterstitialAd) = onMain("clicked")
            override fun onInterstitialClosed(ad: InterstitialAd) = onMain("closed")
            override fun onInterstitialFailedShow(ad: InterstitialAd, error: ShowError, message: String) = onMain("failed")
        })
        waitUntil { "showed" in events }
        tapAndClose()
        waitUntil { "closed" in events }
        assertEquals(listOf("showed", "clicked", "closed"), events)
        assertEquals("line-unity", impression!!.lineItemId)
        // After closing, the ad is UNLOADED again and needs a new load before it can be shown.
        assertEquals(AdState.UNLOADED, ad.adState.get())
    }

    @Test
    fun rewardedShowRewardsAndCloses() {
        initializedCore()
        val ad = RewardedAd(Robolectric.buildActivity(Activity::class.java).setup().get(), "rewarded-1")
        ad.load(loadListener())
        waitUntil { "loaded" in events }
        events.clear()
        ad.show(object : IRewardedAdShowListener {
            override fun onRewardedShowed(ad: RewardedAd) = onMain("showed")
            override fun onRewardedClicked(ad: RewardedAd) = onMain("clicked")
            override fun onRewardedClosed(ad: RewardedAd) = onMain("closed")
            override fun onRewardedFailedShow(ad: RewardedAd, error: ShowError, message: String) = onMain("failed")
            override fun onUserRewarded(ad: RewardedAd, reward: IReward) = onMain("rewarded ${reward.amount} ${reward.type}")
        })
        waitUntil { "showed" in events }
        // The dialog is dismissed without a tap; the reward of 1 "coin" still arrives before the
        // close.
        ShadowDialog.getLatestDialog().dismiss()
        waitUntil { "closed" in events }
        assertEquals(listOf("showed", "rewarded 1 coin", "closed"), events)
        assertEquals(AdState.UNLOADED, ad.adState.get())
    }

    @Test
    fun showWithNothingLoadedFails() {
        initializedCore()
        val ad = InterstitialAd(Robolectric.buildActivity(Activity::class.java).setup().get(), "interstitial-1")
        events.clear()
        // Nothing was loaded, so show fails at once with AD_NOT_LOADED and no other callback
        // fires.
        ad.show(object : IInterstitialAdShowListener {
            override fun onInterstitialShowed(ad: InterstitialAd) = onMain("showed")
            override fun onInterstitialClicked(ad: InterstitialAd) = onMain("clicked")
            override fun onInterstitialClosed(ad: InterstitialAd) = onMain("closed")
            override fun onInterstitialFailedShow(ad: InterstitialAd, error: ShowError, message: String) = onMain("failed $error")
        })
        waitUntil { events.isNotEmpty() }
        assertEquals(listOf("failed AD_NOT_LOADED"), events)
    }

    /**
     * Keeps requests whose path ends in "/initializationevent" and parses each body as a protobuf
     * InitializationEvent.
     */
    private fun initializationActions() = MediationServices.trackingEvents.filter { it.path.endsWith("/initializationevent") }
        .map { TrackingEvents.InitializationEvent.parseFrom(it.body).action }

    @Test
    fun lifecycleEventsReachTheTrackingService() {
        initializedCore()
        // Initialization sends two events, called and success, compared as a set so their arrival
        // order does not matter.
        waitUntil { initializationActions().size == 2 }
        assertEquals(
            setOf(InitializationAction.INITIALIZATION_ACTION_INITIALIZE_CALLED, InitializationAction.INITIALIZATION_ACTION_INITIALIZE_SUCCESS),
            initializationActions().toSet()
        )
    }

    /** The ad unit, waterfall and line item events received, as load call id and action. */
    private fun loadEvents() = MediationServices.trackingEvents.mapNotNull {
        // The event kind is the last path segment; requests of any other kind are dropped.
        when (it.path.substringAfterLast('/')) {
            "adunitevent" -> TrackingEvents.AdUnitEvent.parseFrom(it.body).run { loadCallId to action.name }
            "waterfallevent" -> TrackingEvents.WaterfallEvent.parseFrom(it.body).run { loadCallId to action.name }
            "lineitemevent" -> TrackingEvents.LineItemEvent.parseFrom(it.body).run { loadCallId to "$lineItemId ${action.name}" }
            else -> null
        }
    }

    @Test
    fun aLoadsEventsCarryOneLoadCallIdAndEachLineItemAskedIsTracked() {
        val ad = loadedInterstitial()
        // One interstitial load gives 10 events: the 6 line-item events listed below plus 4 ad
        // unit and waterfall events.
        waitUntil { loadEvents().size == 10 }
        // Every one of them carries the ad's sessionId as its load call id.
        assertEquals(setOf(ad.sessionId), loadEvents().map { it.first }.toSet())
        // Sorted so the check does not depend on arrival order: line-admob fails, line-unity is
        // received, and line-unity-nofill is asked and fails.
        assertEquals(
            listOf("line-admob LINE_ITEM_ACTION_AD_REQUESTED", "line-admob LINE_ITEM_ACTION_AD_REQUEST_FAILED",
                "line-unity LINE_ITEM_ACTION_AD_RECEIVED", "line-unity LINE_ITEM_ACTION_AD_REQUESTED",
                "line-unity-nofill LINE_ITEM_ACTION_AD_REQUESTED", "line-unity-nofill LINE_ITEM_ACTION_AD_REQUEST_FAILED"),
            loadEvents().map { it.second }.filter { it.startsWith("line-") }.sorted()
        )
    }

    @Test
    fun eventsWithoutALoadCallIdAreStillSent() {
        val tracker = initializedCore().trackingService
        // An empty default configuration response is enough for these calls.
        val config = ConfigResponseImpl(Sdk.ConfigurationResponse.getDefaultInstance())
        // A null load call id is passed to each event; the requests are still sent and read back
        // as the protobuf default, an empty string.
        tracker.onAdUnitLoadCalled("sdk-1", "interstitial-1", null, null)
        tracker.onWaterfallAdRequested(config, "sdk-1", "interstitial-1", null, null)
        tracker.onLineItemAdRequested("line-unity", AdNetwork.UNITY, config, "sdk-1", "interstitial-1", null, Enums.UsageType.TRADITIONAL, null)
        waitUntil { loadEvents().size == 3 }
        assertEquals(setOf(""), loadEvents().map { it.first }.toSet())
    }

    @Test
    fun aFailingTrackingRequestIsRetriedThenReportedToTheErrorReporter() {
        // Every tracking request now gets a 500. Initialization events are therefore sent more
        // than once, and a tracking_request_failed diagnostic with code 500 is logged.
        MediationServices.trackingStatus = 500
        val core = initializedCore()
        waitUntil { diagnostics(core).any { "tracking_request_failed" in it && "code=500" in it } }
        assertTrue(initializationActions().count { it == InitializationAction.INITIALIZATION_ACTION_INITIALIZE_CALLED } > 1)
    }
}
