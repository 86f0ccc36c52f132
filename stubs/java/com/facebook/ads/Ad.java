// Stand-in for Facebook Audience Network (see AudienceNetworkAds): an ad, as its listeners get it.
package com.facebook.ads;

public interface Ad {
}
