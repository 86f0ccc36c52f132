package com.unity3d.mediation.waterfallservice;

/**
 * Runs waterfalls (see WaterfallServiceImpl and WaterfallTask).
 */
public interface WaterfallService
{
}
