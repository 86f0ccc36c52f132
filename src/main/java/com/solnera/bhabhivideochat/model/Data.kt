package com.solnera.bhabhivideochat.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in an Intent or Bundle; only the names are nullable.
 */
@Keep
@Parcelize
data class Data(
    val FirstName: String?,
    val LastName: String?,
    val ThumbnailUrl: String,
    val VideoId: Int,
    val VideoUrl: String
) : Parcelable
