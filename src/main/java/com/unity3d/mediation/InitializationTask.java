/*
 * Performs SDK initialization on the executor. It fetches the initialization response with the
 * current consent statuses and applies its host name, retry count, delay, token timeout and
 * diagnostics setting. It also stores the PII scrubbing flag and starts each listed adapter. An
 * IOException resets the state, reports the failure and informs the queued listeners and the
 * caller's listener. On success it waits the configured delay, marks the SDK INITIALIZED and
 * notifies listeners.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.s2s.S2SConfigHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class InitializationTask implements Runnable
{
    public final MediationSdkImpl sdk;
    public final IInitializationListener listener;

    public InitializationTask(MediationSdkImpl sdk, IInitializationListener listener)
    {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        String sdkId = sdk.sdkId;
        String installationId = sdk.installationId;
        long initializationDelayMillis;
        try
        {
            Map<DataPrivacyLaw, ConsentStatus> dataPrivacy = DataPrivacy.getConsentStatuses(sdk.context);

            Sdk.InitializationResponse config = sdk.instantiationClient.fetchInitializationResponse(sdkId, installationId, dataPrivacy);

            // Configuring SDK after the initialization request.
            SdkContext sdkContext = sdk.sdkContext;
            Sdk.HostNames hostNames = config.getHostNames();
            Sdk.InitializationResponse.SdkConfiguration sdkConfiguration = config.getSdkConfiguration();
            // Requires the SDK context to be a MediationCore, whose S2S host name and retry
            // manager are updated here.
            MediationCore sdkContextImpl = (MediationCore) sdkContext;
            S2SConfigHolder s2sConfig = sdkContextImpl.s2sService;
            s2sConfig.hostname = hostNames.getS2SHostname();
            if (sdkConfiguration != null)
            {
                sdkContextImpl.retryManager.maxRetries = (int) sdkConfiguration.getHttpMaxNumRetries();
            }

            // Without an SDK configuration there is no delay, and the token timeout and
            // diagnostics keep their current values.
            if (config.hasSdkConfiguration())
            {
                initializationDelayMillis = sdkConfiguration.getInitializationDelayInMilliseconds();

                sdk.tokenProvider.setTimeoutMillis(sdkConfiguration.getHeaderBiddingTokenFetchTimeoutInMilliseconds());

                sdk.tracker.setDiagnosticsEnabled(sdkConfiguration.getDiagnosticsEnabled());
            }
            else
            {
                initializationDelayMillis = 0L;
            }

            var scrubPii = config.getScrubPii();
            var dataPrivacySharedPreferences = sdk.context.getSharedPreferences(DataPrivacy.PREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = dataPrivacySharedPreferences.edit();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so this thread does not wait on storage.
            editor.putBoolean("scrub_pii", scrubPii);
            editor.apply();

            for (var adapterClass : config.getAdapterClassList())
            {
                // Each adapter gets its own mutable copy, since AdapterInitializer stores the map
                // on the wrapper.
                HashMap<String, String> adapterParams = new HashMap<>();
                adapterParams.putAll(adapterClass.getInitParametersMap());
                // A null here means an unknown network; initializeAdapter reports it and returns,
                // so the remaining adapters still start.
                var adapter = sdk.createAdapter(sdk.contextHolder, adapterClass);
                sdk.adapterInitializer.initializeAdapter(adapterClass, adapter, adapterParams);
            }
        }
        catch (IOException e)
        {
            // Back to UNINITIALIZED, so a later initialize call passes the compareAndSet and
            // starts a new task.
            sdk.state.set(InitializationState.UNINITIALIZED);
            var message = e.getMessage();

            sdk.tracker.trackInitializationFailed(sdkId, "00000000-0000-0000-0000-000000000000", message);

            sdk.lifecycleTracker.onInitializeFailed(sdkId, installationId);

            SdkInitializationError error = SdkInitializationError.NETWORK_ERROR;

            // Queued listeners are called on this executor thread, while the caller's listener is
            // posted to the main thread below.
            for (var initializationListener : sdk.initializationListeners)
            {
                initializationListener.onInitializationFailed(error, message);
            }

            // Cleared so a later attempt does not notify these listeners a second time.
            sdk.initializationListeners.clear();

            Logger.severe("Initialization has failed due to: " + message);

            if (listener != null)
                sdk.mainThreadHandler.handler.post(new InitializationFailedRunnable(listener, message));
            return;
        }

        // The delay falls after the adapters were started and before INITIALIZED is set, so the
        // SDK reads as INITIALIZING for that long.
        if (initializationDelayMillis > 0) try
        {
            Thread.sleep(initializationDelayMillis);
        }
        catch (InterruptedException ignored)
        {
            // An interrupt only cuts the delay short; initialization still completes below.
            Thread.currentThread().interrupt();
        }

        // Transitioning SDK state to INITIALIZED.
        sdk.state.set(InitializationState.INITIALIZED);
        sdk.notifyInitializationComplete();
        sdk.lifecycleTracker.onInitializeSucceeded(sdkId, installationId);
        Logger.info("The Unity Mediation SDK has been initialized.");

        if (listener != null)
            sdk.mainThreadHandler.handler.post(() -> listener.onInitializationComplete());
    }
}
