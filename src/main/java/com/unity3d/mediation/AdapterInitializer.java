/*
 * Starts one mediation adapter from an adapter class in the initialization response. If no adapter
 * was created, it reports the failure and stops. Otherwise it reports the start, registers header
 * bidder adapters with the token provider, and marks the adapter INITIALIZING. It then hands the
 * network's initialization adapter the parameters and the current consent statuses. Completion is
 * reported through the callback, which wraps a listener holding the same instance id, parameters
 * and tracker.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.tracking.ErrorReporter;
import com.unity3d.mediation.utilities.MediationUtils;

import java.util.Map;

public class AdapterInitializer
{
    public final ErrorReporter tracker;
    public final String instanceId;
    public final HeaderBiddingTokenProvider tokenProvider;

    public AdapterInitializer(String instanceId,
                       ErrorReporter tracker,
                       HeaderBiddingTokenProvider tokenProvider)
    {
        this.tracker = tracker;
        this.instanceId = instanceId;
        this.tokenProvider = tokenProvider;
    }

    /**
     * A non-null adapter must be a MediationAdapterWrapper, since it is cast below; params is
     * stored on the wrapper as given, not copied.
     */
    public void initializeAdapter(Sdk.InitializationResponse.AdapterClass adapterClass, AdapterWrapper adapter, Map<String, String> params)
    {
        var adNetwork = MediationUtils.toAdNetwork(adapterClass.getAdnetworkName());

        // A null adapter is what MediationSdkImpl.createAdapter returns for an unknown network,
        // and the reported duration is zero because nothing ran.
        if (adapter == null)
        {
            var message = "Initialization adapter for the following SDK does not exist: " + adapterClass.getAdnetworkName().name() + ".";
            Logger.info(message);
            tracker.trackAdapterInitializationFailed(instanceId, "00000000-0000-0000-0000-000000000000", adNetwork, params, 0L,
                    message, AdapterInitializationError.ADAPTER_NOT_FOUND);
            return;
        }

        tracker.trackAdapterInitializationStarted(instanceId, "00000000-0000-0000-0000-000000000000", adNetwork, params, adapterClass.getUsageType());

        // Only header bidders are registered, so only they are asked for tokens before a
        // configuration fetch. Registration comes before initialization starts, so a token request
        // made meanwhile finds INITIALIZING and records a failure.
        if (adapterClass.getUsageType() == Enums.UsageType.HEADER_BIDDER)
        {
            tokenProvider.registerAdapter(((MediationAdapterWrapper) adapter).adNetwork.asInitializationAdNetworkEnum().name(), adapter);
        }

        AdapterInitListener adapterInitListener = new AdapterInitListener(instanceId, params, adapter, tracker);
        MediationAdapterWrapper adapterWrapper = (MediationAdapterWrapper) adapter;
        adapterWrapper.state.set(AdapterState.INITIALIZING);
        adapterWrapper.initParameters = params;
        MediationAdapterConfiguration configuration = new MediationAdapterConfiguration(params, DataPrivacy.getConsentStatuses(adapterWrapper.contextHolder.context));
        adapterWrapper.initializationAdapter.initialize(adapterWrapper.contextHolder.context, new AdapterInitializationCallback(adapterWrapper, adapterInitListener), configuration);
    }
}
