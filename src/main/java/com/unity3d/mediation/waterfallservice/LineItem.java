/*
 * Holds one waterfall entry built from a mutable Builder whose public fields the caller sets
 * first. The constructor reads each field once, so Builder changes made afterwards don't reach the
 * LineItem. It also copies the parameter map, so later puts into the builder's map leave this
 * item's map as it was.
 */
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * One entry of a waterfall: which network to ask, with what parameters, and what it pays.
 */
public class LineItem
{
    public final String lineItemId;
    public final AdNetwork adNetwork;
    public final double pubRev;
    /**
     * Micros are millionths, so 1,500,000 means 1.5 in pubRevCurrency per impression.
     */
    public final long pubRevPerImpressionInMicros;
    public final String pubRevCurrency;
    public final Enums.RevenueAccuracy pubRevAccuracy;
    public final String lineItemName;
    public final Enums.LineItemPriorityType lineItemPriorityType;
    public final Enums.UsageType lineItemUsageType;
    public final Map<String, String> itemParameters;

    public LineItem(Builder builder)
    {
        lineItemId = builder.lineItemId;
        adNetwork = builder.adNetwork;
        pubRev = builder.pubRev;
        pubRevPerImpressionInMicros = builder.pubRevPerImpressionInMicros;
        pubRevCurrency = builder.pubRevCurrency;
        pubRevAccuracy = builder.pubRevAccuracy;
        lineItemName = builder.lineItemName;
        lineItemPriorityType = builder.lineItemPriorityType;
        lineItemUsageType = builder.lineItemUsageType;
        itemParameters = new HashMap<>(builder.itemParameters);
    }

    public static class Builder
    {
        public String lineItemId;
        public AdNetwork adNetwork;
        public double pubRev;
        public long pubRevPerImpressionInMicros;
        public String pubRevCurrency;
        public Enums.RevenueAccuracy pubRevAccuracy;
        public String lineItemName;
        public Enums.LineItemPriorityType lineItemPriorityType;
        public Enums.UsageType lineItemUsageType;
        /**
         * Final and created empty, so callers put entries into it rather than assign a map, and it
         * is never null.
         */
        public final Map<String, String> itemParameters = new HashMap<>();
    }
}
