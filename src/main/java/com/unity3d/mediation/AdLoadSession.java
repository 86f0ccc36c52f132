/*
 * Holds one ad's load-and-show state and the services taken from a MediationCore. load either
 * waits for SDK initialization through an AdInitializationListener, or marks the session LOADING
 * and submits a ConfigFetchTask to the core's thread pool. show moves LOADED to SHOWING, stores a
 * ShowHandler and posts a SessionRunnable to the activity's UI thread. The atomic and volatile
 * fields are the state that these tasks and the UI thread share. Subclasses supply the ad unit
 * format and the adapter factory.
 */
package com.unity3d.mediation;

import android.app.Activity;
import android.os.SystemClock;

import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.deviceinfo.DeviceInfo;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.tracking.ConfigurationTracker;
import com.unity3d.mediation.tracking.ErrorReporter;
import com.unity3d.mediation.tracking.LifecycleTracker;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.waterfallservice.AdFactory;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One ad unit's ad, from load to show, on the services of a MediationCore (MediationCore.instance
 * unless one is given). A load waits for the SDK to initialize, then runs off the UI thread: tokens,
 * configuration, waterfall; the publisher hears the outcome on the UI thread.
 */
public abstract class AdLoadSession<L extends IMediationAdLoadListener, S extends IMediationAdShowListener, A extends IMediationAd<L, S>>
{
    /** What show() runs on the UI thread once an ad is loaded. */
    public interface ShowHandler
    {
        void show(Activity activity);
    }

    public final Activity activity;
    public final String placementId;
    /**
     * Starts as the id given at construction. Unlike placementId it is a reference whose value can
     * be replaced, and getAdUnitId reads the current value.
     */
    public final AtomicReference<String> adUnitId;
    public final MediationSdk sdk;
    public final HeaderBiddingTokenProvider tokenProvider;
    public final ConfigurationFetcher configurationFetcher;
    public final ConfigurationHandler configurationHandler;
    public final LifecycleTracker lifecycleTracker;
    public final ErrorReporter loadTracker;
    public final DeviceInfo deviceInfo;
    public final ExecutorService executor;
    /**
     * A fresh random id per session, sent with each load, show and configuration tracking call.
     */
    public final String sessionId = UUID.randomUUID().toString();

    /**
     * Starts UNLOADED. compareAndSet in show lets only one caller move it on from LOADED.
     */
    public final AtomicReference<AdState> adState = new AtomicReference<>(AdState.UNLOADED);
    public final AtomicReference<ConfigurationTracker> configurationTracker = new AtomicReference<>();
    public final AtomicReference<A> loadedAd = new AtomicReference<>();
    public final AtomicReference<String> lineItemId = new AtomicReference<>();
    public final AtomicReference<AdNetwork> adNetwork = new AtomicReference<>();
    public final AtomicReference<Enums.UsageType> usageType = new AtomicReference<>();
    public final ImpressionData.Builder impressionDataBuilder = new ImpressionData.Builder();
    /**
     * Volatile, so a write on one thread is seen by reads on any other.
     */
    public volatile boolean impressionReportingEnabled;
    public volatile long loadedTimestamp;
    public volatile ShowHandler showHandler;

    protected AdLoadSession(Activity activity, String adUnitId, MediationCore core)
    {
        this.activity = activity;
        this.placementId = adUnitId;
        this.adUnitId = new AtomicReference<>(adUnitId);
        this.sdk = core.sdk;
        this.tokenProvider = core.tokenProvider;
        this.configurationFetcher = core.configurationFetcher;
        this.configurationHandler = core.adLoader;
        this.lifecycleTracker = core.trackingService;
        this.loadTracker = core.errorReporter;
        this.deviceInfo = core.deviceInfo;
        this.executor = core.threadPool;
    }

    public abstract AdUnitFormat getAdUnitFormat();

    public abstract AdFactory<A> getAdapterFactory();

    public String getAdUnitId()
    {
        return adUnitId.get();
    }

    public void load(AdLoadListener listener)
    {
        // Before initialization, the request is handed to an AdInitializationListener and the
        // state is left unchanged.
        if (sdk.getState() != InitializationState.INITIALIZED)
        {
            sdk.addListener(new AdInitializationListener(this, listener));
            return;
        }
        adState.set(AdState.LOADING);
        lifecycleTracker.onAdUnitLoadCalled(sdk.getSdkId(), getAdUnitId(), sessionId, sdk.getInstallationId());
        // The task gets the current elapsedRealtime, a clock that changes to the wall clock do not
        // move.
        executor.submit(new ConfigFetchTask(this, listener, SystemClock.elapsedRealtime()));
    }

    /** Starts the show through the publisher's listener, or returns false when no ad is loaded. */
    protected boolean show(S showListener)
    {
        A ad = loadedAd.get();
        // A missing ad, or any state but LOADED, fails the show. After a true return, a second
        // call sees SHOWING and gets false.
        if (ad == null || !adState.compareAndSet(AdState.LOADED, AdState.SHOWING))
        {
            return false;
        }
        lifecycleTracker.onAdUnitShowCalled(sdk.getSdkId(), getAdUnitId(), sessionId, sdk.getInstallationId());
        // The handler captures this ad and this listener, so the UI-thread run shows the ad that
        // was checked here.
        showHandler = showActivity -> ad.show(showActivity, showListener);
        activity.runOnUiThread(new SessionRunnable(this));
        return true;
    }

    public static void notifyLoadFailed(AdLoadListener listener, LoadException e)
    {
        // Forwards the exception's error code and message to the publisher's listener.
        listener.onFailed(e.loadError, e.getMessage());
    }
}
