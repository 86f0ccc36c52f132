/*
 * Gson target for the device registration reply: a string payload plus a status envelope.
 */
package com.solnera.bhabhivideochat.model

import com.google.gson.annotations.SerializedName

class RegisterDeviceModel {
    @SerializedName("Data")
    var data = ""

    @SerializedName("HttpStatus")
    var httpStatus = 0

    @SerializedName("Status")
    var status = false

    @SerializedName("Message")
    var message = ""
}
