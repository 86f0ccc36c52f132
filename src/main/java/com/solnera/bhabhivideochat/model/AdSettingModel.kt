/*
 * Gson target for the ad-settings response: a status envelope around a Data block that holds image
 * URLs, per-screen ad entries and timing counts.
 */
package com.solnera.bhabhivideochat.model

import com.google.gson.annotations.SerializedName

class AdSettingModel {
    /**
     * Stays null when the response has no "Data" key, so callers must null-check before reading
     * it.
     */
    @SerializedName("Data")
    var data: Data? = null

    @SerializedName("HttpStatus")
    var httpStatus = 0

    @SerializedName("Status")
    var status = false

    @SerializedName("Message")
    var message = ""

    /**
     * Every field is nullable, so a missing list or count reads as null rather than as empty or
     * zero.
     */
    class Data {
        @SerializedName("AppImages")
        var appImages: List<AppImages>? = null

        @SerializedName("AddSettings")
        var addSettings: List<ADSetting>? = null

        @SerializedName("VideoPlaySeconds")
        var videoPlaySeconds: Int? = null

        @SerializedName("ShowAdsOnAppOpenCount")
        var showAdsOnAppOpenCount: Int? = null
    }
    /**
     * Pairs a screen name with an image URL. Both default to an empty string when the key is
     * missing.
     */
    class AppImages {
        @SerializedName("ScreenName")
        var screenName = ""

        @SerializedName("URL")
        var URL = ""
    }

    /**
     * One ad configuration entry. Each key, flag and identifier is nullable and stays null when
     * the JSON leaves it out, so callers must handle an absent value.
     */
    class ADSetting {
        @SerializedName("Id")
        var id: Int? = null

        @SerializedName("BannerAdKey")
        var bannerAdKey: String? = null

        @SerializedName("InterstitialAdKey")
        var interstitialAdKey: String? = null

        @SerializedName("MonetizationId")
        var monetizationId: Int? = null

        @SerializedName("MonetizerName")
        var monetizerName: String? = null

        @SerializedName("AdAppKey")
        var adAppKey: String? = null

        @SerializedName("Action")
        var action: String? = null

        @SerializedName("ScreenName")
        var screenName: String? = null

        @SerializedName("InterAd")
        var interAd: Boolean? = null

        @SerializedName("RewardedAdKey")
        var rewardedAdKey: String? = null

        @SerializedName("VideoAd")
        var videoAd: Boolean? = null
    }
}
