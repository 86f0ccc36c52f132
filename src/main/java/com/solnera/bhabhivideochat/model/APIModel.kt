/*
 * Request body that Gson serializes using the SerializedName keys. Because Gson skips nulls by
 * default, videoId is left out until it is set.
 */
package com.solnera.bhabhivideochat.model

import com.google.gson.annotations.SerializedName

class APIModel {
    @SerializedName("CompanyId")
    var companyId = 1

    @SerializedName("BranchId")
    var branchId = 9

    @SerializedName("DeviceToken")
    var deviceToken = ""

    @SerializedName("FirstName")
    var firstName = ""

    @SerializedName("OSVersion")
    var osVersion = ""

    @SerializedName("VideoId")
    var videoId:Int? = null

    @SerializedName("Gender")
    var gender:Int = 0

    @SerializedName("Age")
    var age = ""
}
