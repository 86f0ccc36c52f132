// Stand-in for Facebook Audience Network (see AudienceNetworkAds): a banner that shows a plain panel.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Shows the panel at once, with no request or callback.
     */
    public void loadAd() {
        setBackgroundColor(Color.rgb(0x42, 0x67, 0xB2));
        setTextColor(Color.WHITE);
        setText("Ad: " + placementId);
    }
}
