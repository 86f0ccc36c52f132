/*
 * Declares one callback per lifecycle step: initialize, ad-unit load and show, the ad unit's
 * config request, the waterfall request, and each line item's request, failure, fill, show, click,
 * reward, impression and completion. Every call takes the app id and the installation id. Ad-unit
 * and later calls add the ad unit id and the load call id. Waterfall and line-item calls also take
 * the ConfigResponse, whose response, version, instance, waterfall and A/B variant ids describe
 * the configuration in use.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * The lifecycle events of initialization, ad units, waterfalls and line items, for the tracking
 * service.
 */
public interface LifecycleTracker
{
    void onInitializeCalled(String appId, String installationId);

    void onInitializeSucceeded(String appId, String installationId);

    void onInitializeFailed(String appId, String installationId);

    /**
     * From here on, each call takes the load call id alongside the ad unit, and the config request
     * calls repeat the same four values.
     */
    void onAdUnitLoadCalled(String appId, String adUnitId, String loadCallId, String installationId);

    void onAdUnitShowCalled(String appId, String adUnitId, String loadCallId, String installationId);

    void onAdUnitConfigRequested(String appId, String adUnitId, String loadCallId, String installationId);

    void onAdUnitConfigRequestSucceeded(String appId, String adUnitId, String loadCallId, String installationId);

    void onAdUnitConfigRequestFailed(String appId, String adUnitId, String loadCallId, String installationId);

    /**
     * Waterfall and line-item calls need a ConfigResponse, so they can only follow a configuration
     * response for the load.
     */
    void onWaterfallAdRequested(ConfigResponse configResponse, String appId, String adUnitId, String loadCallId, String installationId);

    void onWaterfallAdRequestFailed(ConfigResponse configResponse, String appId, String adUnitId, String loadCallId, String installationId);

    /**
     * Line-item calls add the line item id, network and usage type, the same three values
     * WaterfallTask hands its listener for each item.
     */
    void onLineItemAdRequested(String lineItemId, AdNetwork adNetwork, ConfigResponse configResponse, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);

    void onLineItemAdRequestFailed(String lineItemId, AdNetwork adNetwork, ConfigResponse configResponse, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);

    void onLineItemAdReceived(String lineItemId, AdNetwork adNetwork, ConfigResponse configResponse, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);

    void onLineItemAdShown(String lineItemId, AdNetwork adNetwork, ConfigResponse configResponse, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);

    void onLineItemClicked(String lineItemId, AdNetwork adNetwork, ConfigResponse configResponse, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);

    void onLineItemRewardCallback(String lineItemId, AdNetwork adNetwork, ConfigResponse configResponse, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);

    void onLineItemImpression(String lineItemId, AdNetwork adNetwork, ConfigResponse configResponse, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);

    void onLineItemCompleted(String lineItemId, AdNetwork adNetwork, ConfigResponse configResponse, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);
}
