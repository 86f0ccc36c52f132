package com.solnera.bhabhivideochat.model

import com.google.gson.annotations.SerializedName

/**
 * The content server's video list; settings.videoCall is the mode ("Prank", "Live", "Fail",
 * "Cache") or a download link.
 */
class VideoList_Model {
    /**
     * A reply lacking Data leaves the empty list.
     */
    @SerializedName("Data")
    var data: List<Data> = emptyList()

    @SerializedName("Message")
    var message = ""

    @SerializedName("Settings")
    var settings = Settings()

    class Settings {
        // Null when the reply has no VideoCall.
        @SerializedName("VideoCall")
        var videoCall: String? = null
    }
}
