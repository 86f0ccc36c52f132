/*
 * Turns a configuration response into a WaterfallRequest. build takes the waterfall id from the
 * response's ad unit and converts each configured line item one to one, keeping their order. Each
 * item's id, network, revenue fields, name, priority, usage type and parameters are copied. A null
 * configuration yields a request with a null waterfall id and no line items.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.utilities.MediationUtils;
import com.unity3d.mediation.waterfallservice.LineItem;
import com.unity3d.mediation.waterfallservice.WaterfallRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class used to generate waterfall data from the configuration response from the instantiation service.
 */
public class WaterfallBuilder {
    public final Sdk.ConfigurationResponse configuration;
    public WaterfallRequest.Builder builder;

    public WaterfallBuilder(Sdk.ConfigurationResponse configuration) {
        this.configuration = configuration;
        this.builder = new WaterfallRequest.Builder();
    }

    public WaterfallRequest build() {
        // A fresh builder on every call means a second build starts from an empty list; reusing
        // the old builder would append the same line items again.
        builder = new WaterfallRequest.Builder();

        String waterfallId = null;
        if(configuration != null) {
            Sdk.ConfigurationResponse.Waterfall waterfall = configuration.getAdUnit().getWaterfall();
            if(waterfall != null) {
                waterfallId = waterfall.getWaterfallId();
            }
        }

        builder.waterfallId = waterfallId;
        builder.lineItems.addAll(createAdLineItems());

        return new WaterfallRequest(builder);
    }

    private List<LineItem> createAdLineItems() {
        List<LineItem> lineItems = new ArrayList<>();

        if(configuration != null) {
            Sdk.ConfigurationResponse.AdUnit adUnit = configuration.getAdUnit();
            if(adUnit != null) {
                // Items are taken in the order the response lists them, and that order carries
                // into the request.
                List<Sdk.ConfigurationResponse.LineItem> configurationLineItems = adUnit.getWaterfall().getLineItemsList();

                for(Sdk.ConfigurationResponse.LineItem item : configurationLineItems) {
                    LineItem.Builder lineItemBuilder = new LineItem.Builder();

                    if(configuration != null) {
                        lineItemBuilder.lineItemId = item.getLineItemId();
                        // The configuration's network name is converted to the adapter-side
                        // AdNetwork, which the ad factory later uses to pick a loader.
                        lineItemBuilder.adNetwork = MediationUtils.toAdNetwork(item.getAdNetwork());
                        lineItemBuilder.pubRev = item.getPubRev();
                        // Micros are copied next to pubRev; AdLoader later divides them by 1e6 for
                        // impression revenue.
                        lineItemBuilder.pubRevPerImpressionInMicros = item.getPubRevPerImpressionInMicros();
                        lineItemBuilder.pubRevCurrency = item.getPubRevCurrency();
                        lineItemBuilder.pubRevAccuracy = item.getPubRevAccuracy();
                        lineItemBuilder.lineItemName = item.getLineItemName();
                        lineItemBuilder.lineItemPriorityType = item.getLineItemPriorityType();
                        lineItemBuilder.lineItemUsageType = item.getLineItemUsageType();
                        // putAll copies the item's parameter entries into the line item builder's
                        // own map.
                        lineItemBuilder.itemParameters.putAll(item.getItemParametersMap());
                    }

                    // A LineItem is added for every configured item.
                    lineItems.add(new LineItem(lineItemBuilder));
                }
            }
        }

        return lineItems;
    }
}
