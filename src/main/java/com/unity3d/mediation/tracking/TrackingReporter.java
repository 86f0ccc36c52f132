/*
 * Turns SDK lifecycle callbacks for initialization, ad units, waterfalls and line items into
 * protobuf tracking events and posts each one to an endpoint under baseUrl. Each public callback
 * only picks an action enum and forwards its arguments to one of four private send methods. A send
 * method fills a builder with the shared fields (Android platform, a fresh random id, a timestamp,
 * the session id and the SDK version) and the fields specific to its scope. It then wraps the
 * builder and its URL in a task and hands it to the retry manager. The response callback logs the
 * outcome, sends non-2xx responses and exceptions to errorReporter through the static report
 * helpers, and closes responses; all state is final fields set once in the constructor.
 */
package com.unity3d.mediation.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.deviceinfo.DeviceInfo;
import com.unity3d.mediation.instantiationservice.SessionInfo;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.retrymanager.RetryExecutor;
import com.unity3d.mediation.retrymanager.RetryManager;
import com.unity3d.mediation.tracking.v2.proto.AdUnitAction;
import com.unity3d.mediation.tracking.v2.proto.InitializationAction;
import com.unity3d.mediation.tracking.v2.proto.LineItemAction;
import com.unity3d.mediation.tracking.v2.proto.Platform;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents;
import com.unity3d.mediation.tracking.v2.proto.UsageType;
import com.unity3d.mediation.tracking.v2.proto.WaterfallAction;

import java.util.UUID;

import okhttp3.Response;

/** Handles reporting of Tracking Events to the Tracking Service */
public class TrackingReporter implements LifecycleTracker {

    /**
     * Source of the sessionId that is stamped onto every event of all four kinds, so events from
     * one session can be grouped together.
     */
    public final SessionInfo session;
    /**
     * Read on every send through getSdkVersion rather than once at construction, so each event
     * carries whatever version the device info reports at that moment.
     */
    public final DeviceInfo deviceInfo;
    public final RequestSender sender;
    /**
     * The only place failures go: both static report helpers forward here for failed sends and for
     * responses outside the success range.
     */
    public final ErrorReporter errorReporter;
    /**
     * Never empty after construction. Each send method appends its own path, so the line item
     * endpoint becomes baseUrl + "/api/v1/lineitemevent".
     */
    public final String baseUrl;
    /**
     * Every send method casts this to RetryExecutor. The object passed in must implement both
     * types; otherwise the first tracked event throws ClassCastException, while construction
     * itself succeeds.
     */
    public final RetryManager retryManager;

    /**
     * Constructs a TrackingReporter with a custom base URL.
     *
     * @param baseUrl Base URL for the tracking service.
     * @param sessionInfo Session information.
     * @param requestSender HTTP request sender.
     * @param errorReporter Error reporter for failed requests.
     * @param deviceInfo Device information for SDK version.
     * @param retryManager RetryManager for retry policies.
     */
    public TrackingReporter(
            String baseUrl,
            SessionInfo sessionInfo,
            RequestSender requestSender,
            ErrorReporter errorReporter,
            DeviceInfo deviceInfo,
            RetryManager retryManager) {
        this.baseUrl = baseUrl.isEmpty() ? "https://mediation-tracking.example" : baseUrl;
        this.session = sessionInfo;
        this.sender = requestSender;
        this.errorReporter = errorReporter;
        this.deviceInfo = deviceInfo;
        this.retryManager = retryManager;
    }

    /**
     * The three initialization callbacks differ only in the action they pass. Initialization
     * events have no ad unit, load call or config response, so they carry only app-level fields.
     */
    @Override
    public void onInitializeCalled(@NonNull String appId, @Nullable String installationId) {
        sendInitializationEvent(
                appId,
                InitializationAction.INITIALIZATION_ACTION_INITIALIZE_CALLED,
                installationId);
    }

    /**
     * Same path as onInitializeCalled with the success action.
     */
    @Override
    public void onInitializeSucceeded(@NonNull String appId, @Nullable String installationId) {
        sendInitializationEvent(
                appId,
                InitializationAction.INITIALIZATION_ACTION_INITIALIZE_SUCCESS,
                installationId);
    }

    /**
     * Same path as onInitializeCalled with the failure action. Whether this tracking request
     * itself succeeds is reported separately through errorReporter.
     */
    @Override
    public void onInitializeFailed(@NonNull String appId, @Nullable String installationId) {
        sendInitializationEvent(
                appId,
                InitializationAction.INITIALIZATION_ACTION_INITIALIZE_FAILED,
                installationId);
    }

    /**
     * Ad unit callbacks share sendAdUnitEvent. A null loadCallId or installationId is simply left
     * unset on the event rather than rejected.
     */
    @Override
    public void onAdUnitLoadCalled(
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @Nullable String installationId) {
        // Each call builds and queues its own event immediately; nothing is batched or
        // deduplicated, so repeated load calls produce repeated events.
        sendAdUnitEvent(
                appId,
                adUnitId,
                AdUnitAction.AD_UNIT_ACTION_LOAD_CALLED,
                loadCallId,
                installationId);
    }

    /**
     * Waterfall callbacks copy config version, waterfall id, response instance id and A/B variant
     * from the given ConfigResponse, so it must be the response that produced this waterfall.
     */
    @Override
    public void onWaterfallAdRequested(
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @Nullable String installationId) {
        sendWaterfallEvent(
                WaterfallAction.WATERFALL_ACTION_AD_REQUESTED,
                configResponse,
                appId,
                adUnitId,
                loadCallId,
                installationId);
    }

    /**
     * Show uses the same ad unit event shape as load. The loadCallId parameter lets a show be tied
     * back to the load that preceded it.
     */
    @Override
    public void onAdUnitShowCalled(
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @Nullable String installationId) {
        sendAdUnitEvent(
                appId,
                adUnitId,
                AdUnitAction.AD_UNIT_ACTION_SHOW_CALLED,
                loadCallId,
                installationId);
    }

    /**
     * Configuration request events use the same ad unit event shape. The request, success and
     * failure actions are separate calls with no state linking them in this class.
     */
    @Override
    public void onAdUnitConfigRequested(
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @Nullable String installationId) {
        sendAdUnitEvent(
                appId,
                adUnitId,
                AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUESTED,
                loadCallId,
                installationId);
    }

    /**
     * Success counterpart of onAdUnitConfigRequested. It is sent through the same endpoint and
     * only the action differs.
     */
    @Override
    public void onAdUnitConfigRequestSucceeded(
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @Nullable String installationId) {
        sendAdUnitEvent(
                appId,
                adUnitId,
                AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS,
                loadCallId,
                installationId);
    }

    /**
     * Failure counterpart of onAdUnitConfigRequested. It is sent through the same endpoint and
     * only the action differs.
     */
    @Override
    public void onAdUnitConfigRequestFailed(
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @Nullable String installationId) {
        sendAdUnitEvent(
                appId,
                adUnitId,
                AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED,
                loadCallId,
                installationId);
    }

    /**
     * Same waterfall event shape as onWaterfallAdRequested, with the request-failed action.
     */
    @Override
    public void onWaterfallAdRequestFailed(
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @Nullable String installationId) {
        sendWaterfallEvent(
                WaterfallAction.WATERFALL_ACTION_AD_REQUEST_FAILED,
                configResponse,
                appId,
                adUnitId,
                loadCallId,
                installationId);
    }

    /**
     * Line item callbacks convert the AdNetwork to its string id through MediationUtils.networkId
     * before sending. They pass the instantiation-service usage type through unchanged;
     * sendLineItemEvent maps it onto the tracking enum.
     */
    @Override
    public void onLineItemAdRequested(
            @NonNull String lineItemId,
            @NonNull AdNetwork adNetwork,
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @NonNull Enums.UsageType usageType,
            @Nullable String installationId) {
        sendLineItemEvent(
                lineItemId,
                com.unity3d.mediation.utilities.MediationUtils.networkId(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_AD_REQUESTED,
                configResponse,
                appId,
                adUnitId,
                loadCallId,
                usageType,
                installationId);
    }

    /**
     * Failure counterpart of onLineItemAdRequested. It carries the same identifiers, so request
     * and failure can be matched by line item and load call id.
     */
    @Override
    public void onLineItemAdRequestFailed(
            @NonNull String lineItemId,
            @NonNull AdNetwork adNetwork,
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @NonNull Enums.UsageType usageType,
            @Nullable String installationId) {
        sendLineItemEvent(
                lineItemId,
                com.unity3d.mediation.utilities.MediationUtils.networkId(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_AD_REQUEST_FAILED,
                configResponse,
                appId,
                adUnitId,
                loadCallId,
                usageType,
                installationId);
    }

    /**
     * Sent when a line item's network returns an ad, with the same identifier set as the request
     * event.
     */
    @Override
    public void onLineItemAdReceived(
            @NonNull String lineItemId,
            @NonNull AdNetwork adNetwork,
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @NonNull Enums.UsageType usageType,
            @Nullable String installationId) {
        sendLineItemEvent(
                lineItemId,
                com.unity3d.mediation.utilities.MediationUtils.networkId(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_AD_RECEIVED,
                configResponse,
                appId,
                adUnitId,
                loadCallId,
                usageType,
                installationId);
    }

    /**
     * Shown event for a line item. It uses the same builder path as the other line item actions.
     */
    @Override
    public void onLineItemAdShown(
            @NonNull String lineItemId,
            @NonNull AdNetwork adNetwork,
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @NonNull Enums.UsageType usageType,
            @Nullable String installationId) {
        sendLineItemEvent(
                lineItemId,
                com.unity3d.mediation.utilities.MediationUtils.networkId(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_AD_SHOWN,
                configResponse,
                appId,
                adUnitId,
                loadCallId,
                usageType,
                installationId);
    }

    /**
     * Click event for a line item. Every click call produces its own event with a new random id.
     */
    @Override
    public void onLineItemClicked(
            @NonNull String lineItemId,
            @NonNull AdNetwork adNetwork,
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @NonNull Enums.UsageType usageType,
            @Nullable String installationId) {
        sendLineItemEvent(
                lineItemId,
                com.unity3d.mediation.utilities.MediationUtils.networkId(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_CLICK,
                configResponse,
                appId,
                adUnitId,
                loadCallId,
                usageType,
                installationId);
    }

    /**
     * Reward callback event for a line item. It is queued the same way as the other line item
     * actions.
     */
    @Override
    public void onLineItemRewardCallback(
            @NonNull String lineItemId,
            @NonNull AdNetwork adNetwork,
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @NonNull Enums.UsageType usageType,
            @Nullable String installationId) {
        sendLineItemEvent(
                lineItemId,
                com.unity3d.mediation.utilities.MediationUtils.networkId(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_REWARD_CALLBACK,
                configResponse,
                appId,
                adUnitId,
                loadCallId,
                usageType,
                installationId);
    }

    /**
     * Impression event for a line item. It is distinct from the shown action and sent as its own
     * event.
     */
    @Override
    public void onLineItemImpression(
            @NonNull String lineItemId,
            @NonNull AdNetwork adNetwork,
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @NonNull Enums.UsageType usageType,
            @Nullable String installationId) {
        sendLineItemEvent(
                lineItemId,
                com.unity3d.mediation.utilities.MediationUtils.networkId(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_IMPRESSION,
                configResponse,
                appId,
                adUnitId,
                loadCallId,
                usageType,
                installationId);
    }

    /**
     * Completion event for a line item. It is the last of the line item callbacks and follows the
     * same send path.
     */
    @Override
    public void onLineItemCompleted(
            @NonNull String lineItemId,
            @NonNull AdNetwork adNetwork,
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @NonNull Enums.UsageType usageType,
            @Nullable String installationId) {
        sendLineItemEvent(
                lineItemId,
                com.unity3d.mediation.utilities.MediationUtils.networkId(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_COMPLETE,
                configResponse,
                appId,
                adUnitId,
                loadCallId,
                usageType,
                installationId);
    }

    /**
     * Builds and queues one initialization event. It returns as soon as the task is handed to the
     * retry executor; the result arrives later through the callback.
     */
    private void sendInitializationEvent(
            @NonNull String appId,
            @NonNull InitializationAction action,
            @Nullable String installationId) {
        final String url = baseUrl + "/api/v1/initializationevent";

        TrackingEvents.InitializationEvent.Builder builder =
                TrackingEvents.InitializationEvent.newBuilder();

        builder.setAppId(appId);
        builder.setPlatform(Platform.PLATFORM_ANDROID);
        builder.setAction(action);
        // A new random UUID per call gives every event a unique id, even two with the same action
        // and app id.
        builder.setId(UUID.randomUUID().toString());
        // The timestamp is taken while the builder is filled, before the task runs. It therefore
        // records when the callback fired, not when the request eventually goes out.
        builder.setTimestamp(com.unity3d.mediation.utilities.MediationUtils.eventTimeMillis());
        builder.setSessionId(session.sessionId);
        builder.setSdkVersion(deviceInfo.getSdkVersion());

        // Protobuf builder setters throw NullPointerException on null. The check keeps an absent
        // installation id as an unset field instead.
        if (installationId != null) {
            builder.setInstallationId(installationId);
        }

        // The task receives the still-unbuilt builder together with this reporter and the endpoint
        // URL.
        InitializationEventTask task = new InitializationEventTask(this, builder, url);

        // Used to label the task. For a successful initialization it reads
        // "INITIALIZATION_ACTION_INITIALIZE_SUCCESS - " followed by the full URL.
        final String taskName = action.name() + " - " + url;
        ((RetryExecutor) retryManager).execute(
                task,
                taskName,
                new RequestSender.ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // Logged for any response, including non-success statuses; the error
                        // report below is the only signal that the server rejected the event.
                        Logger.fine(
                                "App Tracking Event with appId: "
                                        + appId
                                        + ", eventType: "
                                        + action.name());
                        // OkHttp treats codes 200 to 299 as successful. A 503, for example, is
                        // forwarded with message and code 503.
                        if (!response.isSuccessful()) {
                            reportResponseError(
                                    TrackingReporter.this,
                                    appId,
                                    "00000000-0000-0000-0000-000000000000",
                                    "00000000-0000-0000-0000-000000000000",
                                    url,
                                    response);
                        }
                        // Closing releases the response body and its connection. It runs after
                        // reporting whether or not the status was a success, so neither path leaks
                        // the response.
                        response.close();
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Logger.fine(
                                "Failed to send App Tracking Event with appId: "
                                        + appId
                                        + ", eventType: "
                                        + action.name());
                        // No HTTP status exists for a thrown exception, so reportFailure passes
                        // the exception text with code 0.
                        reportFailure(
                                TrackingReporter.this,
                                appId,
                                "00000000-0000-0000-0000-000000000000",
                                "00000000-0000-0000-0000-000000000000",
                                url,
                                exception);
                    }
                },
                RetryManager.RetryPolicy.PER_ATTEMPT);
    }

    /**
     * Same flow as sendInitializationEvent, but on the ad unit endpoint, with the ad unit id set
     * and an optional load call id.
     */
    private void sendAdUnitEvent(
            @NonNull String appId,
            @NonNull String adUnitId,
            @NonNull AdUnitAction action,
            @Nullable String loadCallId,
            @Nullable String installationId) {
        final String url = baseUrl + "/api/v1/adunitevent";
        TrackingEvents.AdUnitEvent.Builder builder = TrackingEvents.AdUnitEvent.newBuilder();

        builder.setAppId(appId);
        builder.setPlatform(Platform.PLATFORM_ANDROID);
        builder.setAdUnitId(adUnitId);
        builder.setAction(action);
        builder.setId(UUID.randomUUID().toString());
        builder.setTimestamp(com.unity3d.mediation.utilities.MediationUtils.eventTimeMillis());
        builder.setSessionId(session.sessionId);
        builder.setSdkVersion(deviceInfo.getSdkVersion());
        // Left unset when null, because the protobuf setter does not accept null.
        if (loadCallId != null) {
            builder.setLoadCallId(loadCallId);
        }

        if (installationId != null) {
            builder.setInstallationId(installationId);
        }

        // The ad unit task gets the builder, this reporter and the ad unit endpoint URL.
        AdUnitEventTask task = new AdUnitEventTask(this, builder, url);

        final String taskName = action.name() + " - " + url;
        ((RetryExecutor) retryManager).execute(
                task,
                taskName,
                new RequestSender.ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        Logger.fine(
                                "Ad Unit Tracking Event with adUnitId: "
                                        + adUnitId
                                        + ", eventType: "
                                        + action.name());
                        // Non-success responses are reported with the real app and ad unit ids.
                        // The error report therefore names the ad unit whose event was rejected.
                        if (!response.isSuccessful()) {
                            reportResponseError(
                                    TrackingReporter.this,
                                    appId,
                                    adUnitId,
                                    "00000000-0000-0000-0000-000000000000",
                                    url,
                                    response);
                        }
                        response.close();
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Logger.fine(
                                "Failed to send Ad Unit Tracking Event with adUnitId: "
                                        + adUnitId
                                        + ", eventType: "
                                        + action.name());
                        // Transport failures carry the same identifiers as status errors, so both
                        // kinds of failure can be traced to the same ad unit.
                        reportFailure(
                                TrackingReporter.this,
                                appId,
                                adUnitId,
                                "00000000-0000-0000-0000-000000000000",
                                url,
                                exception);
                    }
                },
                RetryManager.RetryPolicy.PER_ATTEMPT);
    }

    /**
     * Builds a waterfall event on its own endpoint. It adds config version, response instance id,
     * waterfall id and A/B variant from configResponse to the shared fields.
     */
    private void sendWaterfallEvent(
            @NonNull WaterfallAction action,
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @Nullable String installationId) {
        final String url = baseUrl + "/api/v1/waterfallevent";
        // Read once into a final local so both log messages in the anonymous callback can use it.
        final String configResponseInstanceId = configResponse.getConfigurationResponseInstanceId();

        TrackingEvents.WaterfallEvent.Builder builder = TrackingEvents.WaterfallEvent.newBuilder();

        builder.setPlatform(Platform.PLATFORM_ANDROID);
        builder.setTimestamp(com.unity3d.mediation.utilities.MediationUtils.eventTimeMillis());
        builder.setId(UUID.randomUUID().toString());
        builder.setSessionId(session.sessionId);
        builder.setAppId(appId);
        builder.setAdUnitId(adUnitId);
        builder.setAction(action);
        // The config version, instance id and waterfall id below all come from the same
        // configResponse, tying the event to that configuration.
        builder.setConfigVersion(configResponse.getConfigVersion());
        builder.setConfigurationResponseInstanceId(configResponseInstanceId);
        builder.setWaterfallId(configResponse.getWaterfallId());
        builder.setSdkVersion(deviceInfo.getSdkVersion());
        if (loadCallId != null) {
            builder.setLoadCallId(loadCallId);
        }
        // The A/B variant from the config response is set on every waterfall event, whether or not
        // a load call id is present.
        builder.setAbVariantId(configResponse.getAbVariantId());

        if (installationId != null) {
            builder.setInstallationId(installationId);
        }

        WaterfallEventTask task = new WaterfallEventTask(this, builder, url);

        final String taskName = action.name() + " - " + url;
        ((RetryExecutor) retryManager).execute(
                task,
                taskName,
                new RequestSender.ResponseCallback() {

                    @Override
                    public void onResponse(Response response) {
                        Logger.fine(
                                "Waterfall Tracking Event: "
                                        + configResponseInstanceId
                                        + " adUnitId: "
                                        + adUnitId
                                        + " eventType: "
                                        + action.name());
                        if (!response.isSuccessful()) {
                            // The error report re-reads the instance id from configResponse when
                            // the callback runs, rather than reusing the local captured at build
                            // time.
                            reportResponseError(
                                    TrackingReporter.this,
                                    appId,
                                    adUnitId,
                                    configResponse.getConfigurationResponseInstanceId(),
                                    url,
                                    response);
                        }
                        response.close();
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Logger.fine(
                                "Failed to send Waterfall Tracking Event: "
                                        + configResponseInstanceId
                                        + " adUnitId: "
                                        + adUnitId
                                        + " eventType: "
                                        + action.name());
                        // Transport failures report the same app, ad unit and config instance
                        // identifiers as status errors.
                        reportFailure(
                                TrackingReporter.this,
                                appId,
                                adUnitId,
                                configResponse.getConfigurationResponseInstanceId(),
                                url,
                                exception);
                    }
                },
                RetryManager.RetryPolicy.PER_ATTEMPT);
    }

    /**
     * Builds a line item event. It carries every waterfall field plus line item id, network id and
     * a mapped usage type, and is posted to the line item endpoint.
     */
    private void sendLineItemEvent(
            @NonNull String lineItemId,
            @NonNull String adNetworkId,
            @NonNull LineItemAction action,
            @NonNull ConfigResponse configResponse,
            @NonNull String appId,
            @NonNull String adUnitId,
            @Nullable String loadCallId,
            @NonNull Enums.UsageType usageType,
            @Nullable String installationId) {
        final String url = baseUrl + "/api/v1/lineitemevent";
        final String configResponseInstanceId = configResponse.getConfigurationResponseInstanceId();
        // Maps the instantiation service usage type onto the tracking proto usage type
        final int ordinal = usageType.ordinal();
        // Relies on the declaration order of Enums.UsageType. Ordinal 1 maps to TRADITIONAL,
        // ordinal 2 to HEADER_BIDDER, and every other ordinal, including 0, maps to UNKNOWN.
        // Reordering that enum silently changes what is reported.
        final UsageType usage =
                ordinal != 1
                        ? ordinal != 2
                                ? UsageType.USAGE_TYPE_UNKNOWN
                                : UsageType.USAGE_TYPE_HEADER_BIDDER
                        : UsageType.USAGE_TYPE_TRADITIONAL;

        TrackingEvents.LineItemEvent.Builder builder = TrackingEvents.LineItemEvent.newBuilder();

        builder.setPlatform(Platform.PLATFORM_ANDROID);
        builder.setTimestamp(com.unity3d.mediation.utilities.MediationUtils.eventTimeMillis());
        builder.setId(UUID.randomUUID().toString());
        builder.setSessionId(session.sessionId);
        builder.setAppId(appId);
        builder.setAdUnitId(adUnitId);
        builder.setLineItemId(lineItemId);
        // The network id is the string already derived by the public callback, not the AdNetwork
        // itself.
        builder.setAdNetworkId(adNetworkId);
        builder.setAction(action);
        builder.setConfigVersion(configResponse.getConfigVersion());
        builder.setConfigurationResponseInstanceId(configResponseInstanceId);
        builder.setWaterfallId(configResponse.getWaterfallId());
        builder.setSdkVersion(deviceInfo.getSdkVersion());
        if (loadCallId != null) {
            builder.setLoadCallId(loadCallId);
        }
        // The mapped tracking enum is set, never the original ordinal.
        builder.setUsageType(usage);
        builder.setAbVariantId(configResponse.getAbVariantId());

        if (installationId != null) {
            builder.setInstallationId(installationId);
        }

        // The line item task receives the same three inputs as the other task types: this
        // reporter, the builder and the URL.
        LineItemEventTask task = new LineItemEventTask(this, builder, url);

        // For a click this reads "LINE_ITEM_ACTION_CLICK - " followed by the full line item URL.
        final String taskName = action.name() + " - " + url;

        ((RetryExecutor) retryManager).execute(
                task,
                taskName,
                new RequestSender.ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // The log includes the network id, so events for different networks of the
                        // same ad unit can be told apart.
                        Logger.fine(
                                "Line Item Tracking Event: "
                                        + configResponseInstanceId
                                        + " adUnitId: "
                                        + adUnitId
                                        + " adNetworkId: "
                                        + adNetworkId
                                        + " eventType: "
                                        + action.name());
                        if (!response.isSuccessful()) {
                            reportResponseError(
                                    TrackingReporter.this,
                                    appId,
                                    adUnitId,
                                    configResponse.getConfigurationResponseInstanceId(),
                                    url,
                                    response);
                        }
                        // Closed after any error has been reported, matching the other three send
                        // methods.
                        response.close();
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Logger.fine(
                                "Failed to send Line Item Tracking Event: "
                                        + configResponseInstanceId
                                        + " adUnitId: "
                                        + adUnitId
                                        + " adNetworkId: "
                                        + adNetworkId
                                        + " eventType: "
                                        + action.name());

                        // The network id appears only in the log line; the error report carries
                        // the same four identifiers as waterfall failures.
                        reportFailure(
                                TrackingReporter.this,
                                appId,
                                adUnitId,
                                configResponse.getConfigurationResponseInstanceId(),
                                url,
                                exception);
                    }
                },
                RetryManager.RetryPolicy.PER_ATTEMPT);
    }

    /**
     * Static, and takes the reporter explicitly, so the anonymous callbacks pass
     * TrackingReporter.this. Callers pass their appId as gameId. The status code is always 0 here,
     * which separates transport failures from HTTP errors in the error reporter.
     */
    public static void reportFailure(
            TrackingReporter trackingReporter,
            String gameId,
            String adUnitId,
            String configResponseInstanceId,
            String url,
            Exception e) {
        trackingReporter.errorReporter.onTrackingRequestFailed(
                gameId, adUnitId, configResponseInstanceId, url, e.toString(), 0);
    }

    /**
     * Forwards the HTTP reason phrase and status code, so a 404 arrives as its message and 404. It
     * does not close the response; each caller closes it right after this returns.
     */
    public static void reportResponseError(
            TrackingReporter trackingReporter,
            String gameId,
            String adUnitId,
            String configResponseInstanceId,
            String url,
            Response response) {
        trackingReporter.errorReporter.onTrackingRequestFailed(
                gameId, adUnitId, configResponseInstanceId, url, response.message(), response.code());
    }
}
