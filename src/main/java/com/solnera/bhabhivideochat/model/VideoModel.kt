/*
 * A Status flag and a Data list; Data stays null when the reply has none.
 */
package com.solnera.bhabhivideochat.model

import com.google.gson.annotations.SerializedName

class VideoModel {
    @SerializedName("Status")
    var status = false

    @SerializedName("Data")
    var data: List<Data>? = null
}
