/*
 * Builds the SDK's shared services from an Android context and wires them together in dependency
 * order. A tracking store, session info, device info and retry executor come first. Next come the
 * error reporter, lifecycle tracker, S2S config and instantiation service that use them. Last come
 * the SDK, the configuration fetcher and the ad loader. One fixed pool of eight named threads is
 * shared by the SDK and the waterfall service.
 */
package com.unity3d.mediation;

import android.content.Context;

import com.unity3d.mediation.deviceinfo.DeviceInfo;
import com.unity3d.mediation.deviceinfo.DeviceInfoImpl;
import com.unity3d.mediation.instantiationservice.InstantiationService;
import com.unity3d.mediation.instantiationservice.SessionInfo;
import com.unity3d.mediation.retrymanager.RetryExecutor;
import com.unity3d.mediation.s2s.S2SConfig;
import com.unity3d.mediation.s2s.S2SConfigHolder;
import com.unity3d.mediation.tracking.ErrorReporter;
import com.unity3d.mediation.tracking.ErrorReporterImpl;
import com.unity3d.mediation.tracking.LifecycleTracker;
import com.unity3d.mediation.tracking.TrackingReporter;
import com.unity3d.mediation.tracking.TrackingStore;
import com.unity3d.mediation.utilities.Utilities;
import com.unity3d.mediation.utilities.UtilitiesImpl;
import com.unity3d.mediation.waterfallservice.WaterfallServiceImpl;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates and holds the services the SDK works with, such as tracking and retry management.
 */
public class MediationCore implements SdkContext {
    /**
     * Static holder for a shared SdkContext; the constructor here does not assign it.
     */
    public static SdkContext instance;

    /**
     * Eight threads at most; tasks submitted while all eight are busy wait in the pool's queue.
     */
    public final ExecutorService threadPool = Executors.newFixedThreadPool(8, new MediationThreadFactory());

    public final LifecycleTracker trackingService;
    public final ErrorReporter errorReporter;
    public final DeviceInfo deviceInfo;
    public final RetryExecutor retryManager;
    public final S2SConfigHolder s2sService;
    public final Utilities utilities;

    public final MediationSdk sdk;
    public final HeaderBiddingTokenProvider tokenProvider;


    public final ConfigurationFetcher configurationFetcher;
    public final ConfigurationHandler adLoader;

    public MediationCore(Context context) {
        TrackingStore trackingStore = new TrackingStore();

        this.retryManager = new RetryExecutor();

        SessionInfo sessionInfo = new SessionInfo();

        this.deviceInfo = new DeviceInfoImpl(context);
        // Built before the lifecycle tracker, which takes it as a constructor argument.
        this.errorReporter = new ErrorReporterImpl(trackingStore, sessionInfo, deviceInfo);
        // The tracking endpoint comes from the system property mediation.tracking.url when set,
        // and otherwise from the default given here.
        this.trackingService = new TrackingReporter(System.getProperty("mediation.tracking.url", "https://tracking.mediation.example"), sessionInfo, trackingStore, errorReporter, deviceInfo, retryManager);
        this.s2sService = new S2SConfig(sessionInfo, trackingStore, retryManager);
        this.utilities = new UtilitiesImpl();

        InstantiationService instantiationClient = new InstantiationService(trackingStore, sessionInfo, errorReporter, utilities, deviceInfo, new RequestParameters());

        tokenProvider = new HeaderBiddingTokenManager(errorReporter);

        ContextHolder contextHolder = new ContextHolder(context);
        MainThreadHandler handler = new MainThreadHandler();
        // The SDK receives this core itself and the same thread pool that the waterfall service
        // uses below.
        sdk = new MediationSdkImpl(this, instantiationClient, tokenProvider, trackingService, errorReporter, contextHolder, handler, threadPool, context);
        configurationFetcher = new ConfigurationFetcherImpl(instantiationClient, trackingService);

        // The SDK doubles as the loader's installation source. The waterfall service shares
        // threadPool, so waterfall tasks compete with the SDK's own work for the eight threads.
        adLoader = new AdLoader(errorReporter, trackingService, new WaterfallServiceImpl(threadPool, errorReporter), sdk);
    }

    /**
     * Names each thread mediation-thread-N, where N counts the threads created.
     */
    public static class MediationThreadFactory implements ThreadFactory {
        /**
         * One counter per factory, so numbering starts at 1 for the first thread this factory
         * makes.
         */
        public final AtomicInteger threadCounter = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale is; the
            // third thread made is named mediation-thread-3.
            String name = String.format(Locale.ENGLISH, "%s-%d", "mediation-thread", threadCounter.incrementAndGet());
            return new Thread(r, name);
        }
    }
}
