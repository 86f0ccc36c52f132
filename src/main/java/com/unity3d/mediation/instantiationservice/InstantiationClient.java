/*
 * Declares the two blocking calls to the instantiation service, and both signal failure with
 * IOException.
 */
package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The instantiation service: the SDK's settings and adapters, and each ad unit's waterfall.
 */
public interface InstantiationClient
{
    /**
     * InstantiationService leaves the installation id out of the request when it is null.
     */
    Sdk.InitializationResponse fetchInitializationResponse(String sdkId, String installationId, Map<DataPrivacyLaw, ConsentStatus> dataPrivacy) throws IOException;

    /**
     * The token list may be empty, and the request then carries no tokens.
     */
    Sdk.ConfigurationResponse fetchConfiguration(String sdkId, String adUnitId, List<HeaderBiddingTokenResult> tokens, String installationId) throws IOException;
}
