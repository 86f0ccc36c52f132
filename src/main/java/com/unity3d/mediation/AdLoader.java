/*
 * Runs the waterfall step of an ad load once a configuration response is in hand.
 * handleConfiguration first tracks the waterfall request, then builds a listener that turns each
 * line-item outcome into lifecycle tracking, and finally submits a WaterfallTask carrying that
 * listener to the waterfall service's executor, so the method returns without waiting for the
 * waterfall. A loaded ad fills the session's impression data and loaded-ad state and notifies the
 * load listener on the UI thread. A no-fill resets the session to UNLOADED and reports NO_FILL to
 * that listener.
 */
package com.unity3d.mediation;

import android.os.SystemClock;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.tracking.ConfigResponse;
import com.unity3d.mediation.tracking.ConfigResponseImpl;
import com.unity3d.mediation.tracking.ErrorReporter;
import com.unity3d.mediation.tracking.LifecycleTracker;
import com.unity3d.mediation.utilities.MediationUtils;
import com.unity3d.mediation.waterfallservice.AdFactory;
import com.unity3d.mediation.waterfallservice.LineItem;
import com.unity3d.mediation.waterfallservice.WaterfallListener;
import com.unity3d.mediation.waterfallservice.WaterfallRequest;
import com.unity3d.mediation.waterfallservice.WaterfallService;
import com.unity3d.mediation.waterfallservice.WaterfallServiceImpl;
import com.unity3d.mediation.waterfallservice.WaterfallTask;

public class AdLoader implements ConfigurationHandler {
    /**
     * Despite its name, this holds a WaterfallService. handleConfiguration casts it to
     * WaterfallServiceImpl to reach its executor, so any other implementation fails there with a
     * ClassCastException.
     */
    public final WaterfallService waterfallFactory;

    public final ErrorReporter tracker;
    public final LifecycleTracker trackingService;
    /**
     * Supplies the installation id that every lifecycle tracking call in this class carries.
     */
    public final MediationSdk installation;

    public AdLoader(ErrorReporter tracker, LifecycleTracker trackingService, WaterfallService waterfallFactory, MediationSdk installation) {
        this.tracker = tracker;
        this.trackingService = trackingService;
        this.waterfallFactory = waterfallFactory;
        this.installation = installation;
    }

    /**
     * adTarget must be a WaterfallLoadContext and configResponse a ConfigResponseImpl, because
     * both are cast below. requestId and startTime are captured by the listener, and startTime
     * goes unchanged to trackAdLoaded and trackLoadFailed.
     */
    @Override
    public <L extends IMediationAdLoadListener, S extends IMediationAdShowListener, A extends IMediationAd<L, S>> void handleConfiguration(WaterfallRequest waterfallRequest, AdTarget adTarget, AdLoadSession<L, S, A> session, ConfigResponse configResponse, String requestId, long startTime) {
        // Tracked before the task is submitted, so the waterfall-level request is recorded ahead
        // of any line-item event the listener reports.
        trackingService.onWaterfallAdRequested(configResponse, session.sdk.getSdkId(), session.getAdUnitId(), requestId, installation.getInstallationId());

        WaterfallListener<A> waterfallListener = new WaterfallListener<A>() {
            @Override
            public void onAdRequested(String adNetworkInstanceId, AdNetwork network, Enums.UsageType usageType) {
                trackingService.onLineItemAdRequested(adNetworkInstanceId, network, configResponse, session.sdk.getSdkId(), session.getAdUnitId(), requestId, usageType, installation.getInstallationId());
            }

            @Override
            public void onAdLoaded(Object ad, String adNetworkInstanceId, AdNetwork network, LineItem lineItem, Enums.UsageType usageType) {

                // The waterfall hands the ad over as Object, so whatever a line item loads must
                // implement IMediationAd or this cast throws.
                IMediationAd<?, ?> mediationAd = (IMediationAd) ad;

                trackingService.onLineItemAdReceived(adNetworkInstanceId, network, configResponse, session.sdk.getSdkId(), session.getAdUnitId(), requestId, usageType, installation.getInstallationId());

                tracker.trackAdLoaded(session.sdk.getSdkId(), session.getAdUnitFormat(), session.getAdUnitId(), configResponse.getResponseId(), network, adNetworkInstanceId, lineItem.lineItemUsageType, startTime);
                // The impression builder and loaded-ad fields live on the session inside the load
                // context, so they are written there rather than on this listener.
                WaterfallLoadContext context = (WaterfallLoadContext) adTarget;
                context.initContext.impressionDataBuilder.currency = lineItem.pubRevCurrency;
                // Revenue arrives in micros and is kept both ways: for example, 2500000 micros
                // gives a revenue of 2.5 next to revenueInMicros 2500000.
                context.initContext.impressionDataBuilder.revenue = lineItem.pubRevPerImpressionInMicros / 1e6d;
                context.initContext.impressionDataBuilder.revenueInMicros = lineItem.pubRevPerImpressionInMicros;
                context.initContext.impressionDataBuilder.adSourceName = MediationUtils.networkId(lineItem.adNetwork);
                context.initContext.impressionDataBuilder.lineItemId = lineItem.lineItemId;
                context.initContext.impressionDataBuilder.lineItemName = lineItem.lineItemName;
                context.initContext.impressionDataBuilder.lineItemPriority = lineItem.lineItemPriorityType.name();
                context.initContext.impressionDataBuilder.adSourceInstance = mediationAd.getAdSourceInstance();
                context.initContext.impressionDataBuilder.adUnitId = context.initContext.getAdUnitId();
                context.initContext.impressionDataBuilder.appVersion = context.initContext.deviceInfo.getAppVersion();
                context.initContext.impressionDataBuilder.country = context.configuration.getIsoCountryCode();

                String adUnitFormatString;
                // The mapping goes by the ordinal of the configured ad unit format, so it depends
                // on that enum's declaration order: ordinal 2 gives "BANNER", 1 "INTERSTITIAL", 0
                // "REWARDED", and any other value "UNKNOWN".
                switch(context.configuration.getAdUnit().getAdUnitFormat().ordinal()) {
                    case 2:
                        adUnitFormatString = "BANNER";
                        break;
                    case 1:
                        adUnitFormatString = "INTERSTITIAL";
                        break;
                    case 0:
                        adUnitFormatString = "REWARDED";
                        break;
                    default:
                        adUnitFormatString = "UNKNOWN";
                }

                context.initContext.impressionDataBuilder.adUnitFormat = adUnitFormatString;
                context.initContext.impressionDataBuilder.adUnitName = context.configuration.getAdUnit().getAdUnitName();
                context.initContext.impressionDataBuilder.instanceId = context.configuration.getInstanceId();
                context.initContext.impressionDataBuilder.revenueAccuracy = lineItem.pubRevAccuracy.name();
                // The reporting flag comes from the configuration response, not from the line
                // item.
                context.initContext.impressionReportingEnabled = context.configuration.getEnableImpressionReporting();
                // The ad, line item id, network and usage type are all stored before adState is
                // set to LOADED, so they are in place by the time the state says loaded.
                context.initContext.loadedAd.set(mediationAd);
                context.initContext.lineItemId.set(lineItem.lineItemId);
                context.initContext.adNetwork.set(lineItem.adNetwork);
                context.initContext.usageType.set(lineItem.lineItemUsageType);
                context.initContext.adState.set(AdState.LOADED);
                // onLoaded is posted to the UI thread through the session's activity, and this
                // method carries on without waiting for it.
                context.initContext.activity.runOnUiThread(() -> context.adUnit.onLoaded());
                // elapsedRealtime counts from boot and ignores wall-clock changes, so it suits
                // later interval checks.
                context.initContext.loadedTimestamp = SystemClock.elapsedRealtime();
            }

            @Override
            public void onLoadFailed(String adNetworkInstanceId, AdNetwork network, Enums.UsageType usageType) {
                // Only tracking happens here: in this class the load listener hears of failure
                // only through onNoFill.
                trackingService.onLineItemAdRequestFailed(adNetworkInstanceId, network, configResponse, session.sdk.getSdkId(), session.getAdUnitId(), requestId, usageType, installation.getInstallationId());
            }

            @Override
            public void onNoFill(String message) {
                // As for a failed configuration fetch: UNLOADED first, then the listener on the UI thread.
                session.adState.set(AdState.UNLOADED);
                session.activity.runOnUiThread(() -> ((WaterfallLoadContext) adTarget).adUnit.onFailed(LoadError.NO_FILL, message));
                // Both tracking calls run on the waterfall's thread right after the failure is
                // posted, without waiting for the UI callback.
                trackingService.onWaterfallAdRequestFailed(configResponse, session.sdk.getSdkId(), session.getAdUnitId(), requestId, installation.getInstallationId());
                tracker.trackLoadFailed(session.sdk.getSdkId(), session.getAdUnitFormat(), session.placementId, configResponse.getResponseId(), LoadError.NO_FILL, startTime);
            }
        };

        // The session supplies the factory that turns each line item's network into a loader of
        // ads of type A.
        AdFactory<A> baseWaterfallFactory = session.getAdapterFactory();
        String instanceId = ((ConfigResponseImpl) configResponse).response.getInstanceId();
        String sdkInstanceId = session.sdk.getSdkId();
        String adUnitId = session.getAdUnitId();
        WaterfallServiceImpl waterfallServiceImpl = (WaterfallServiceImpl) waterfallFactory;
        // submit only queues the task on the shared executor, so the waterfall and all listener
        // callbacks above happen after handleConfiguration has returned.
        waterfallServiceImpl.executor.submit(new WaterfallTask(
                waterfallServiceImpl,
                waterfallListener,
                baseWaterfallFactory,
                waterfallRequest,
                instanceId,
                sdkInstanceId,
                adUnitId,
                30000L));
    }
}
