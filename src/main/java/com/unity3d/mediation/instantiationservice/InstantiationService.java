/*
 * Each fetch builds its protobuf request stamped with the session id, serializes it and hands the
 * bytes to post. post makes one synchronous sendSync call with the configured timeout and returns
 * the body bytes. Those bytes are parsed into the matching response type, and malformed bytes
 * raise InvalidProtocolBufferException, which is itself an IOException.
 */
package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.RequestParameters;
import com.unity3d.mediation.deviceinfo.DeviceInfo;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.ErrorReporter;
import com.unity3d.mediation.tracking.TrackingStore;
import com.unity3d.mediation.utilities.Utilities;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts protobuf requests to the instantiation service (RequestParameters' URL + /v1/initialization
 * or /v1/configuration) and parses its protobuf replies; no reply, or an HTTP error, is an
 * IOException.
 */
public class InstantiationService implements InstantiationClient
{
    /**
     * Only its sendSync is used here, as the transport for both requests.
     */
    public final TrackingStore sender;
    public final SessionInfo sessionInfo;
    public final ErrorReporter errorReporter;
    public final Utilities utilities;
    public final DeviceInfo deviceInfo;
    public final RequestParameters parameters;

    public InstantiationService(TrackingStore sender, SessionInfo sessionInfo, ErrorReporter errorReporter, Utilities utilities, DeviceInfo deviceInfo, RequestParameters parameters)
    {
        this.sender = sender;
        this.sessionInfo = sessionInfo;
        this.errorReporter = errorReporter;
        this.utilities = utilities;
        this.deviceInfo = deviceInfo;
        this.parameters = parameters;
    }

    @Override
    public Sdk.InitializationResponse fetchInitializationResponse(String sdkId, String installationId, Map<DataPrivacyLaw, ConsentStatus> dataPrivacy) throws IOException
    {
        Sdk.InitializationRequest.Builder request = Sdk.InitializationRequest.newBuilder()
                .setSdkId(sdkId)
                .setSessionId(sessionInfo.sessionId)
                .setSdkVersion(deviceInfo.getSdkVersion());
        // The field is left unset when the id is null, because protobuf setters reject null.
        if (installationId != null)
        {
            request.setInstallationId(installationId);
        }
        for (Map.Entry<DataPrivacyLaw, ConsentStatus> consent : dataPrivacy.entrySet())
        {
            // Consent is sent as enum constant names, so renaming a DataPrivacyLaw or
            // ConsentStatus constant changes the value on the wire.
            request.putConsent(consent.getKey().name(), consent.getValue().name());
        }
        return Sdk.InitializationResponse.parseFrom(post("/v1/initialization", request.build().toByteArray()));
    }

    @Override
    public Sdk.ConfigurationResponse fetchConfiguration(String sdkId, String adUnitId, List<HeaderBiddingTokenResult> tokens, String installationId) throws IOException
    {
        Sdk.ConfigurationRequest.Builder request = Sdk.ConfigurationRequest.newBuilder()
                .setSdkId(sdkId)
                .setAdUnitId(adUnitId)
                .setSessionId(sessionInfo.sessionId);
        if (installationId != null)
        {
            request.setInstallationId(installationId);
        }
        // An empty list sends no tokens, and each token's init parameters and version strings are
        // not sent.
        for (HeaderBiddingTokenResult token : tokens)
        {
            request.addHeaderBiddingTokens(Sdk.HeaderBiddingToken.newBuilder().setAdNetwork(token.adNetworkName).setToken(token.token));
        }
        return Sdk.ConfigurationResponse.parseFrom(post("/v1/configuration", request.build().toByteArray()));
    }

    private byte[] post(String path, byte[] body) throws IOException
    {
        String url = parameters.instantiationUrl + path;
        // try-with-resources closes the response and its body on every exit, so the bytes must be
        // read inside the block. A null response is allowed and is simply not closed.
        try (Response response = sender.sendSync(body, url, parameters.timeoutMillis))
        {
            ResponseBody responseBody = response == null ? null : response.body();
            // A missing response, a missing body and a non-2xx status all end in the same
            // IOException.
            if (responseBody == null || !response.isSuccessful())
            {
                // The request id from Utilities appears only in this message. The status suffix is
                // added when a response exists, for example " with HTTP 503".
                throw new IOException("Instantiation service request " + utilities.newRequestId() + " to " + url + " failed"
                        + (response == null ? "" : " with HTTP " + response.code()));
            }
            return responseBody.bytes();
        }
    }
}
