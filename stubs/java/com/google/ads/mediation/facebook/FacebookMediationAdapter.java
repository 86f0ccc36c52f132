// Stand-in for the AdMob Facebook mediation adapter (not served): only its log tag.
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
    public static final String TAG = "FacebookMediationAdapter";
}
