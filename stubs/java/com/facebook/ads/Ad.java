// Stand-in for Facebook Audience Network (see AudienceNetworkAds): an ad with its placement.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
