/*
 * Owns the SDK's initialization state and its waiting listeners. Only the initialize call that
 * moves the state from UNINITIALIZED to INITIALIZING submits an InitializationTask. Calls made
 * while INITIALIZED report completion at once, and calls made while INITIALIZING only refresh the
 * ids and the adapter initializer. Listeners added before completion are queued, then notified and
 * cleared on success by notifyInitializationComplete or on failure by the task. createAdapter
 * builds the per-network wrapper that the task initializes.
 */
package com.unity3d.mediation;

import android.content.Context;

import com.unity3d.mediation.instantiationservice.InstantiationClient;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.tracking.ErrorReporter;
import com.unity3d.mediation.tracking.LifecycleTracker;
import com.unity3d.mediation.utilities.MediationUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A component responsible for handling the lifecycle of the SDK.
 */
public class MediationSdkImpl implements MediationSdk
{
    public final SdkContext sdkContext;
    public final InstantiationClient instantiationClient;
    public final HeaderBiddingTokenProvider tokenProvider;
    public final Context context;
    public final LifecycleTracker lifecycleTracker;
    public final ErrorReporter tracker;

    /**
     * Listeners waiting for the outcome; each is notified once, and the list is then cleared on
     * both success and failure.
     */
    public final ArrayList<IInitializationListener> initializationListeners;
    /**
     * Atomic so that only one of several concurrent initialize calls wins the UNINITIALIZED to
     * INITIALIZING transition.
     */
    public final AtomicReference<InitializationState> state;
    public final ContextHolder contextHolder;
    /**
     * Not final because initialize replaces it on every call, including calls that start no task.
     */
    public AdapterInitializer adapterInitializer;
    public final MainThreadHandler mainThreadHandler;
    public final ExecutorService executor;

    public String sdkId;
    public String installationId;

    public MediationSdkImpl(SdkContext sdkContext,
                     InstantiationClient instantiationClient,
                     HeaderBiddingTokenProvider tokenProvider,
                     LifecycleTracker lifecycleTracker,
                     ErrorReporter tracker,
                     ContextHolder contextHolder,
                     MainThreadHandler mainThread,
                     ExecutorService executor,
                     Context context)
    {
        this.sdkContext = sdkContext;
        this.instantiationClient = instantiationClient;
        this.tokenProvider = tokenProvider;
        this.lifecycleTracker = lifecycleTracker;
        this.tracker = tracker;
        this.contextHolder = contextHolder;
        this.mainThreadHandler = mainThread;
        // Checked here because initialize submits tasks to it without a further check.
        this.executor = Objects.requireNonNull(executor);
        this.context = context;

        initializationListeners = new ArrayList<>();
        state = new AtomicReference<>(InitializationState.UNINITIALIZED);

        // Placeholder value.
        sdkId = "UNINITIALIZED";
    }

    @Override
    public void initialize(InitializationConfiguration configuration)
    {
        Objects.requireNonNull(configuration);

        // Overwritten on every call before the state check, even when a task is already running or
        // has finished.
        sdkId = configuration.sdkId;
        installationId = configuration.options.get("installation_id");
        tracker.setInstallationId(installationId);
        adapterInitializer = new AdapterInitializer(sdkId, tracker, tokenProvider);

        final IInitializationListener listener = configuration.listener;

        // Example: the first call finds UNINITIALIZED and submits the task, and a call during the
        // fetch finds INITIALIZING and neither branch runs. After a failure the task restores
        // UNINITIALIZED, so the next call starts over.
        if (state.compareAndSet(InitializationState.UNINITIALIZED, InitializationState.INITIALIZING))
        {
            tracker.trackInitializationStarted(sdkId, "00000000-0000-0000-0000-000000000000");
            lifecycleTracker.onInitializeCalled(sdkId, installationId);
            executor.submit(new InitializationTask(this, listener));
        }
        else if (state.get() == InitializationState.INITIALIZED)
        {
            Logger.info("Unity Mediation SDK has already initialized.");
            // The caller's listener is posted to the main thread, while queued listeners are
            // notified directly on the calling thread.
            if (listener != null) mainThreadHandler.handler.post(() -> listener.onInitializationComplete());
            notifyInitializationComplete();
        }
    }

    @Override
    public void addListener(IInitializationListener listener)
    {
        // A listener added before completion waits for some initialize call to finish. Once
        // INITIALIZED, it is called at once on the calling thread and not stored.
        switch (state.get())
        {
            case UNINITIALIZED:
            case INITIALIZING:
                initializationListeners.add(listener);
                break;
            case INITIALIZED:
                listener.onInitializationComplete();
                break;
        }
    }

    @Override
    public InitializationState getState()
    {
        return state.get();
    }

    @Override
    public String getSdkId()
    {
        return sdkId;
    }

    /**
     * Clearing after the loop means each queued listener hears of completion only once, even if
     * initialize is called again.
     */
    public final void notifyInitializationComplete()
    {
        for (var listener : initializationListeners) listener.onInitializationComplete();
        initializationListeners.clear();
    }

    /**
     * Returns null for an unknown network: an IllegalArgumentException from either lookup is
     * logged and swallowed, and AdapterInitializer treats null as a missing adapter.
     */
    public final AdapterWrapper createAdapter(ContextHolder contextHolder, Sdk.InitializationResponse.AdapterClass adapter)
    {
        try
        {
            AdNetwork adnetwork = MediationUtils.toAdNetwork(adapter.getAdnetworkName());
            IMediationInitializationAdapter mediationAdapter = MediationAdaptersManager.INSTANCE.getInitializationAdapterForAdNetwork(adnetwork);
            return new MediationAdapterWrapper(contextHolder, mediationAdapter, adnetwork);
        }
        catch (IllegalArgumentException e)
        {
            Logger.fine("AdapterFactory.getAdapter(" + adapter.getAdnetworkName().name() + "" + ") failed with exception " + e.getMessage());
        }

        return null;
    }

    @Override
    public String getInstallationId()
    {
        return installationId;
    }
}
