/*
 * Gson fills Status and Message; keys the reply lacks keep false and empty.
 */
package com.solnera.bhabhivideochat.model

import com.google.gson.annotations.SerializedName

class SuccessModel {
    @SerializedName("Status")
    var status = false

    @SerializedName("Message")
    var message = ""
}
