package com.unity3d.mediation.waterfallservice;

import java.util.ArrayList;
import java.util.List;

/**
 * A waterfall to run: its line items, in the order they are asked.
 */
public class WaterfallRequest
{
    public final String waterfallId;
    public final List<LineItem> lineItems;

    public WaterfallRequest(Builder builder)
    {
        waterfallId = builder.waterfallId;
        // A copy, so later additions to the builder's list do not change this request's items or
        // order.
        lineItems = new ArrayList<>(builder.lineItems);
    }

    public static class Builder
    {
        public String waterfallId;
        public final List<LineItem> lineItems = new ArrayList<>();
    }
}
