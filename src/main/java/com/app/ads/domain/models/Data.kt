/*
 * Payload inside AdsRoot, holding the ad entries and the ShowAds flag, both nullable.
 */
package com.app.ads.domain.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(

    @SerializedName("Ads")
    val ads: List<AdsItem>? = null,

    @SerializedName("ShowAds")
    val showAds: Boolean? = null
)
