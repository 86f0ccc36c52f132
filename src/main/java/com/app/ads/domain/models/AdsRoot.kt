/*
 * Gson model of the ad configuration response envelope, with the payload under Data; each field is
 * null when its key is absent.
 */
package com.app.ads.domain.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdsRoot(

    @SerializedName("Status")
    val status: Boolean? = null,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("HttpStatus")
    val httpStatus: Int? = null,

    @SerializedName("Data")
    val data: Data? = null
)
