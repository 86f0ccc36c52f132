/*
 * Immutable video record that Gson reads from the "FirstName"-style keys. @Parcelize generates the
 * Parcelable code, so instances can be passed through a Bundle or Intent.
 */
package com.solnera.bhabhivideochat.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Data(
    @SerializedName("FirstName") val firstName: String?,
    @SerializedName("LastName") val lastName: String?,
    @SerializedName("ThumbnailUrl") val thumbnailUrl: String,
    @SerializedName("VideoId") val videoId: Int,
    @SerializedName("VideoUrl") val videoUrl: String
) : Parcelable
