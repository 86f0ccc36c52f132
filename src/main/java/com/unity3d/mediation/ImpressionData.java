/*
 * A value object built through its mutable Builder: callers fill the Builder's public fields, and
 * build copies them into final fields. AdLoadSession holds one Builder per session.
 */
package com.unity3d.mediation;

/**
 * What an impression is worth and where it came from, as published to impression subscribers.
 */
public class ImpressionData
{
    public final String impressionId;
    public final String timestamp;
    public final String adUnitId;
    public final String adUnitName;
    public final String adUnitFormat;
    public final String adSourceName;
    public final String adSourceInstance;
    public final String lineItemId;
    public final String lineItemName;
    public final String lineItemPriority;
    public final String instanceId;
    public final String appVersion;
    public final String country;
    public final String currency;
    /**
     * revenue and revenueInMicros are copied separately; nothing here derives one from the other.
     */
    public final double revenue;
    public final long revenueInMicros;
    public final String revenueAccuracy;

    /**
     * Copies each field once, so changing the builder afterwards leaves this object as it was.
     * Fields never set stay null, or zero for the two revenue numbers.
     */
    public ImpressionData(Builder builder)
    {
        impressionId = builder.impressionId;
        timestamp = builder.timestamp;
        adUnitId = builder.adUnitId;
        adUnitName = builder.adUnitName;
        adUnitFormat = builder.adUnitFormat;
        adSourceName = builder.adSourceName;
        adSourceInstance = builder.adSourceInstance;
        lineItemId = builder.lineItemId;
        lineItemName = builder.lineItemName;
        lineItemPriority = builder.lineItemPriority;
        instanceId = builder.instanceId;
        appVersion = builder.appVersion;
        country = builder.country;
        currency = builder.currency;
        revenue = builder.revenue;
        revenueInMicros = builder.revenueInMicros;
        revenueAccuracy = builder.revenueAccuracy;
    }

    /**
     * Plain public fields with no checks, so any combination, including an empty one, can be
     * built.
     */
    public static class Builder
    {
        public String impressionId;
        public String timestamp;
        public String adUnitId;
        public String adUnitName;
        public String adUnitFormat;
        public String adSourceName;
        public String adSourceInstance;
        public String lineItemId;
        public String lineItemName;
        public String lineItemPriority;
        public String instanceId;
        public String appVersion;
        public String country;
        public String currency;
        public double revenue;
        public long revenueInMicros;
        public String revenueAccuracy;

        public ImpressionData build()
        {
            // Each call makes a new object from the builder's current values, so one builder can
            // yield several snapshots.
            return new ImpressionData(this);
        }
    }
}
