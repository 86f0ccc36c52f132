// Stand-in for Google Mobile Ads (not served): a banner that shows a plain panel once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** An empty ad unit loads nothing; any other shows the banner. */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        // Shown at once, without a request or listener callback.
        setBackgroundColor(Color.rgb(0x30, 0x3F, 0x9F));
        setTextColor(Color.WHITE);
        setText("Ad: " + adUnitId);
    }
}
